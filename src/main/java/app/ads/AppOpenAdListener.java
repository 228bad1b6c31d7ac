/*
 * Records load results for one ad in the shared QRScannerApplication. A failure updates
 * helpFeedbackLargeReady from helpFeedbackLargeFailCount and then increments the count. A load
 * clears that flag and stores the orientation.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import rentatra.co.qrscanner.common.services.QRScannerApplication;

public final class AppOpenAdListener extends AdListener {

    public final QRScannerApplication application;
    public final Context context;

    public AppOpenAdListener(QRScannerApplication app, Context context) {

        this.application = app;
        this.context = context;
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // The old count decides the flag: a failure arriving at count 3 still yields true, and one
        // at count 4 yields false.
        this.application.helpFeedbackLargeReady = this.application.helpFeedbackLargeFailCount <= 3;
        this.application.helpFeedbackLargeFailCount = this.application.helpFeedbackLargeFailCount + 1;
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdLoaded() {
        this.application.helpFeedbackLargeReady = false;
        // Writes helpFeedbackLocale, the same field AdaptiveBannerListener sets on its own load.
        this.application.helpFeedbackLocale = app.util.DeviceUtils.isLandscape(this.context);
    }

    @Override
    public final void onAdOpened() {
    }
}
