/*
 * Tracks loads of one ad in the shared QRScannerApplication. A failure sets reviewLargeReady from
 * reviewLargeFailCount and then bumps the count. A load clears the flag and records orientation.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import rentatra.co.qrscanner.common.services.QRScannerApplication;

public final class PopupAdListener extends AdListener {

    public final QRScannerApplication application;
    public final Context context;

    public PopupAdListener(QRScannerApplication app, Context context) {

        this.application = app;
        this.context = context;
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {

        // A failure arriving at count 3 yields true, and one at count 4 or more yields false.
        this.application.reviewLargeReady = this.application.reviewLargeFailCount <= 3;
        this.application.reviewLargeFailCount = this.application.reviewLargeFailCount + 1;
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdLoaded() {
        this.application.reviewLargeReady = false;
        // Writes reviewLocale, the field ScanResultAdListener also sets on its load.
        this.application.reviewLocale = app.util.DeviceUtils.isLandscape(this.context);
    }

    @Override
    public final void onAdOpened() {
    }
}
