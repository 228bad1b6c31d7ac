/*
 * Updates reviewSmallReady and reviewSmallFailCount in the shared QRScannerApplication as this
 * ad's loads fail or succeed. A success clears the flag and stores the orientation check for the
 * held context.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import rentatra.co.qrscanner.common.services.QRScannerApplication;

public final class ScanResultAdListener extends AdListener {

    public final QRScannerApplication application;
    public final Context context;

    public ScanResultAdListener(QRScannerApplication app, Context context) {

        this.application = app;
        this.context = context;
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // Test before increment: at reviewSmallFailCount 3 the flag is still true and the count
        // becomes 4. The next failure sets it false.
        this.application.reviewSmallReady = this.application.reviewSmallFailCount <= 3;
        this.application.reviewSmallFailCount = this.application.reviewSmallFailCount + 1;
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdLoaded() {
        // reviewLocale is shared with PopupAdListener, so whichever onAdLoaded() runs last sets it.
        this.application.reviewSmallReady = false;
        this.application.reviewLocale = app.util.DeviceUtils.isLandscape(this.context);

    }

    @Override
    public final void onAdOpened() {
    }
}
