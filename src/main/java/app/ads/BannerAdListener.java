/*
 * Updates backupSmallReady and backupSmallFailCount in the shared QRScannerApplication as this ad
 * fails or loads. A successful load clears the flag and stores the DeviceUtils.isLandscape result
 * for the held context in backupLocale.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import rentatra.co.qrscanner.common.services.QRScannerApplication;

public final class BannerAdListener extends AdListener {

    public final QRScannerApplication application;
    public final Context context;

    public BannerAdListener(QRScannerApplication app, Context context) {

        this.application = app;
        this.context = context;
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {

        // Test first, count second. At backupSmallFailCount 2 the flag is true and the count moves
        // to 3. At 4 the flag turns false and the count reaches 5.
        this.application.backupSmallReady = this.application.backupSmallFailCount <= 3;
        this.application.backupSmallFailCount = this.application.backupSmallFailCount + 1;

    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdLoaded() {
        // This shares backupLocale with InterstitialAdListener, so whichever onAdLoaded() runs last
        // sets it.
        this.application.backupSmallReady = false;
        this.application.backupLocale = app.util.DeviceUtils.isLandscape(this.context);
    }

    @Override
    public final void onAdOpened() {
    }
}
