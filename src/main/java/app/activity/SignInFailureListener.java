package app.activity;

import com.google.android.gms.tasks.OnFailureListener;

import rentatra.co.qrscanner.common.services.QRScannerService;

public final class SignInFailureListener implements OnFailureListener {
    public final QRScannerService.StatusListener callback;

    public SignInFailureListener(QRScannerService.StatusListener statusListener) {
        this.callback = statusListener;
    }

    /**
     * Handles a failed request to revoke access.
     *
     * @param exception the exception that caused the request to fail
     */
    @Override
    public final void onFailure(Exception exception) {
        // A failed revoke is reported through the same onConnected call. With no callback the
        // failure is dropped silently.
        QRScannerService.StatusListener statusListener = this.callback;
        if (statusListener != null) {
            statusListener.onConnected();
        }
    }

}
