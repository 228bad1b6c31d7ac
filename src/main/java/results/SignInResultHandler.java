/*
 * Reads the Google account out of the sign-in screen's result intent and reports to the
 * GoogleDriveActivity either the account or a failure.
 */
package results;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.tasks.Task;

import app.activity.GoogleDriveActivity;

/** The answer of the sign-in screen: the account it signed in, or a failed sign-in. */
public final class SignInResultHandler implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final GoogleDriveActivity activity;

    public SignInResultHandler(int kind, GoogleDriveActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Task<GoogleSignInAccount> signIn = GoogleSignIn.getSignedInAccountFromIntent(activity, result.getData());
        // Both must hold: a cancelled screen fails even if the task succeeded, and an error task
        // fails even with RESULT_OK.
        if (result.getResultCode() == Activity.RESULT_OK && signIn.isSuccessful()) {
            // getResult is reached only after isSuccessful, so it yields the account rather than
            // throwing.
            activity.onSignedIn(signIn.getResult());
        } else {
            activity.onSignInFailed();
        }
    }
}
