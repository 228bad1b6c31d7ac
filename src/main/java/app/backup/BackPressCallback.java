/*
 * Handles the back gesture on the backup screen. When the application's interstitialReady flag is
 * set, the activity finishes at once; otherwise the application is asked to show its interstitial
 * ad with this activity.
 */
package app.backup;

import androidx.activity.OnBackPressedCallback;

import rentatra.co.qrscanner.common.services.QRScannerApplication;
import rentatra.co.qrscanner.ui.backup.BackupActivity;

/**
 * Finishes the backup screen directly or lets the application handle leaving it.
 */
public final class BackPressCallback extends OnBackPressedCallback {


    public final BackupActivity activity;

    public BackPressCallback(BackupActivity activity) {
        // Passing true makes the callback enabled from the start, so it intercepts back presses as
        // soon as it is registered.
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        BackupActivity activity = this.activity;
        QRScannerApplication.Companion companion = QRScannerApplication.Companion;
        if (companion.getInstance().interstitialReady) {
            activity.finish();
        } else {
            companion.getInstance().showInterstitialAd(activity);
        }
    }
}
