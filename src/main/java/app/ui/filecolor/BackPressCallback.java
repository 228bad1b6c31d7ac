/*
 * Intercepts the back button on the change-color screen. When the application reports its
 * interstitial as ready, the activity finishes; otherwise the application is asked to show its
 * interstitial ad for this activity.
 */
package app.ui.filecolor;

import androidx.activity.OnBackPressedCallback;

import checks.NullChecks;

import rentatra.co.qrscanner.common.services.QRScannerApplication;
import rentatra.co.qrscanner.ui.filecolor.ChangeFileColorActivity;

public final class BackPressCallback extends OnBackPressedCallback {

    public final ChangeFileColorActivity activity;

    public BackPressCallback(ChangeFileColorActivity activity) {
        // Passing true enables the callback at once, so it takes each back press as soon as it is
        // registered.
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        ChangeFileColorActivity activity = this.activity;
        NullChecks.checkNotNullParameter("<this>", activity);
        QRScannerApplication.InstanceHolder holder = QRScannerApplication.instanceHolder;
        if (holder.getInstance().interstitialReady) {
            activity.finish();
        } else {
            holder.getInstance().showInterstitialAd(activity);
        }
    }
}
