/*
 * Tracks loads of one ad in the shared QRScannerApplication. A failure sets
 * scannerResultLargeReady from scannerResultLargeFailCount and then increments the count. A load
 * clears the flag and records orientation.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import rentatra.co.qrscanner.common.services.QRScannerApplication;

public final class SplashAdListener extends AdListener {

    public final QRScannerApplication application;
    public final Context context;

    public SplashAdListener(QRScannerApplication app, Context context) {

        this.application = app;
        this.context = context;
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // Counts 0 to 3 leave the flag true, and from 4 upward it becomes false.
        this.application.scannerResultLargeReady = this.application.scannerResultLargeFailCount <= 3;
        this.application.scannerResultLargeFailCount = this.application.scannerResultLargeFailCount + 1;
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdLoaded() {
        this.application.scannerResultLargeReady = false;
        // Writes scannerResultLocale, the field ExitAdListener also sets on its own load.
        this.application.scannerResultLocale = app.util.DeviceUtils.isLandscape(this.context);

    }

    @Override
    public final void onAdOpened() {
    }
}
