/*
 * Feeds one ad's load results into the shared QRScannerApplication. A failure updates
 * changeColorLargeReady from changeColorLargeFailCount and increments that count. A load clears
 * the flag and stores DeviceUtils.isLandscape for the held context.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import rentatra.co.qrscanner.common.services.QRScannerApplication;

public final class NativeAdListener extends AdListener {

    public final QRScannerApplication application;
    public final Context context;

    public NativeAdListener(QRScannerApplication app, Context context) {

        this.application = app;
        this.context = context;
    }
    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // The flag reflects the count before this failure: 0 through 3 give true, 4 and above give
        // false. The count then grows by one on every failure.
        this.application.changeColorLargeReady = this.application.changeColorLargeFailCount <= 3;
        this.application.changeColorLargeFailCount = this.application.changeColorLargeFailCount + 1;
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdLoaded() {
        // This overwrites changeColorLocale, which RewardedAdListener also writes on its own
        // onAdLoaded().
        this.application.changeColorLargeReady = false;
        this.application.changeColorLocale = app.util.DeviceUtils.isLandscape(this.context);
    }

    @Override
    public final void onAdOpened() {
    }
}
