/*
 * Tracks loads of one ad in the shared QRScannerApplication. A failure sets backupLargeReady from
 * backupLargeFailCount and then increments the count. A load clears the flag and stores
 * orientation.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import rentatra.co.qrscanner.common.services.QRScannerApplication;

public final class InterstitialAdListener extends AdListener {

    public final QRScannerApplication application;
    public final Context context;

    public InterstitialAdListener(QRScannerApplication app, Context context) {

        this.application = app;
        this.context = context;
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // A failure seen at count 3 still sets the flag true. The next one, at count 4, sets it
        // false.
        this.application.backupLargeReady = this.application.backupLargeFailCount <= 3;
        this.application.backupLargeFailCount = this.application.backupLargeFailCount + 1;
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdLoaded() {
        this.application.backupLargeReady = false;
        // Writes backupLocale, which BannerAdListener also sets on its own load.
        this.application.backupLocale = app.util.DeviceUtils.isLandscape(this.context);
    }

    @Override
    public final void onAdOpened() {
    }
}
