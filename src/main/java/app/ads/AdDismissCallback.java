package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import rentatra.co.qrscanner.common.services.QRScannerApplication;

/**
 * este ad callback es detectar cuando ad oculto / eliminado
 */
public final class AdDismissCallback extends FullScreenContentCallback {

    public final QRScannerApplication application;
    public final androidx.appcompat.app.AppCompatActivity activity;

    public AdDismissCallback(QRScannerApplication instance, androidx.appcompat.app.AppCompatActivity activity) {
        this.application = instance;
        this.activity = activity;
    }

    /**
     * onAdShowedFullScreenContent() and onAdImpression() reset the same state: the secondary
     * interstitial reference is dropped and scannerAdReady goes back to true.
     */
    @Override
    public final void onAdShowedFullScreenContent() {
        this.application.interstitialAdSecondary = null;
        this.application.scannerAdReady = true;
    }

    @Override
    public final void onAdImpression() {
        this.application.interstitialAdSecondary = null;
        this.application.scannerAdReady = true;
    }

    /**
     * A failed show clears the same fields, so the stale ad is not kept after an error.
     */
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        this.application.interstitialAdSecondary = null;
        this.application.scannerAdReady = true;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        this.application.interstitialAdSecondary = null;
        this.application.scannerAdReady = true;
        // Only onAdDismissedFullScreenContent() also finishes the activity, and it does so after
        // the flags are reset.
        androidx.appcompat.app.AppCompatActivity refApp = this.activity;
        refApp.finish();
    }
}
