/*
 * Completion listener for a revoke task. It keeps the activity, a kind code and an optional status
 * callback, all fixed at construction. onComplete does not read the task, and it does nothing when
 * the callback is null.
 */
package callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.activity.GoogleDriveActivity;
import rentatra.co.qrscanner.common.services.QRScannerService;

/** The end of a revoke: reported to the callback through onConnected, as a failed one is. */
public final class SignInCompleteListener implements OnCompleteListener<Void> {
    public final GoogleDriveActivity activity;
    public final int kind;
    public final QRScannerService.StatusListener callback;

    public SignInCompleteListener(GoogleDriveActivity activity, int kind, QRScannerService.StatusListener callback) {
        this.activity = activity;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // A null callback is allowed, and the completion is then dropped.
        if (callback != null) {
            callback.onConnected();
        }
    }
}
