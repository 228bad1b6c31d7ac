/*
 * Keeps the shared QRScannerApplication informed of how one ad's loads turn out. Each failure sets
 * helpFeedbackSmallReady from helpFeedbackSmallFailCount and then increments the count. Each
 * successful load clears the flag and stores the DeviceUtils.isLandscape result.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import rentatra.co.qrscanner.common.services.QRScannerApplication;

public final class AdaptiveBannerListener extends AdListener {

    public final QRScannerApplication application;
    public final Context context;

    public AdaptiveBannerListener(QRScannerApplication app, Context context) {

        this.application = app;
        this.context = context;
    }

    /**
     * Left empty, like onAdClosed() and onAdOpened(), so clicks change no application state.
     */
    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // The flag is computed before the increment. With the counter at 0, 1, 2 or 3 it becomes
        // true, and at 4 or more it becomes false, so four failures in a row are the most that
        // keep it true.
        this.application.helpFeedbackSmallReady = this.application.helpFeedbackSmallFailCount <= 3;
        this.application.helpFeedbackSmallFailCount = this.application.helpFeedbackSmallFailCount + 1;
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdLoaded() {
        // helpFeedbackLocale is shared with AppOpenAdListener, so whichever onAdLoaded() runs last
        // sets its value.
        this.application.helpFeedbackSmallReady = false;
        this.application.helpFeedbackLocale = app.util.DeviceUtils.isLandscape(this.context);
    }

    @Override
    public final void onAdOpened() {
    }
}
