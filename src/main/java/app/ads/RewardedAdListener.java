/*
 * Records one ad's load results in the shared QRScannerApplication. A failure recomputes
 * changeColorSmallReady from changeColorSmallFailCount and then increments that count. A
 * successful load clears the flag and stores the DeviceUtils.isLandscape result.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import rentatra.co.qrscanner.common.services.QRScannerApplication;

public final class RewardedAdListener extends AdListener {

    public final QRScannerApplication application;
    public final Context context;

    public RewardedAdListener(QRScannerApplication app, Context context) {

        this.application = app;
        this.context = context;
    }
    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // The flag uses the count before it is incremented. With counts 0, 1, 2 and 3 it is true,
        // and at 4 it first becomes false and stays false.
        this.application.changeColorSmallReady = this.application.changeColorSmallFailCount <= 3;
        this.application.changeColorSmallFailCount = this.application.changeColorSmallFailCount + 1;
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdLoaded() {
        // changeColorLocale is shared with NativeAdListener, so whichever onAdLoaded() runs last
        // sets it.
        this.application.changeColorSmallReady = false;
        this.application.changeColorLocale = app.util.DeviceUtils.isLandscape(this.context);
    }

    @Override
    public final void onAdOpened() {
    }
}
