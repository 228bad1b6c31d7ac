/*
 * Reports one ad's load results to the shared QRScannerApplication through scannerResultSmallReady
 * and scannerResultSmallFailCount. A failure recomputes the flag from the count and then bumps it.
 * A load clears the flag and records orientation in scannerResultLocale.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import rentatra.co.qrscanner.common.services.QRScannerApplication;

public final class ExitAdListener extends AdListener {

    public final QRScannerApplication application;
    public final Context context;

    public ExitAdListener(QRScannerApplication app, Context context) {

        this.application = app;
        this.context = context;
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {

        // Because the comparison uses the pre-increment value, counts 0 to 3 keep the flag true,
        // and from 4 onward it stays false.
        this.application.scannerResultSmallReady = this.application.scannerResultSmallFailCount <= 3;
        this.application.scannerResultSmallFailCount = this.application.scannerResultSmallFailCount + 1;
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdLoaded() {

        // scannerResultLocale is shared with SplashAdListener, so whichever onAdLoaded() runs last
        // sets it.
        this.application.scannerResultSmallReady = false;
        this.application.scannerResultLocale = app.util.DeviceUtils.isLandscape(this.context);

    }

    @Override
    public final void onAdOpened() {
    }
}
