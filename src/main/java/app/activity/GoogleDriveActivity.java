package app.activity;

import android.accounts.Account;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;


import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbm;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import launcher.CoroutineLauncher;

import results.SignInResultHandler;

import app.auth.AppUtils;
import app.drive.ServiceManager;
import callbacks.SignInCompleteListener;

import rentatra.co.qrscanner.common.services.QRScannerApplication;
import rentatra.co.qrscanner.common.services.QRScannerService;
import rentatra.co.qrscanner.model.Author;

/**
 * Base activity that handles Google sign-in and Google Drive access for the QRScanner app.
 */
public abstract class GoogleDriveActivity extends BaseActivity2 {

    // Google sign-in client used to sign in to the user's Google account
    public GoogleSignInClient googleClient;

    // The user's Google account, if they are signed in
    public GoogleSignInAccount googleAccount;

    public static final int defaultValue = 0;

    // Launcher registered for activity results of this screen
    public ActivityResultLauncher<Intent> signInLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SignInResultHandler(1, this));

    /**
     * Stores the signed-in Google account and starts background work for it.
     *
     * @param account the user's Google account
     */
    public final void onSignedIn(GoogleSignInAccount account) {
        this.googleAccount = account;
        AppUtils.INSTANCE.getClass();
        Objects.toString(googleAccount != null ? googleAccount.getAccount() : null);
        // A null googleAccount passes a null Account to RefreshAccessTokenCoroutine rather than
        // skipping it.
        Account account2 = googleAccount != null ? googleAccount.getAccount() : null;
        CoroutineLauncher.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null,
                new RefreshAccessTokenCoroutine(account2, this), 3);
    }

    /**
     * Signs the user out of their Google account.
     */
    public final void signOut() {
        // googleClient is null when buildSignInOptions returned null in onCreate or onStart, and
        // sign-out is then a no-op.
        if (googleClient == null) {
            return;
        }
        AppUtils.INSTANCE.getClass();
        GoogleSignInClient googleSignInClient = this.googleClient;
        if (googleSignInClient != null) {
            Task task = googleSignInClient.signOut();
            if (task != null) {
                // Completion goes to SettingsListener.onComplete, which calls onDriveSignedOut and
                // clears the sign-out request flag. This activity-scoped listener is dropped when
                // the activity stops.
                task.addOnCompleteListener(this, new SettingsListener((Object) this));
            }
        }
    }

    /**
     * Revokes access to the user's Google account.
     *
     * @param callback the callback to be notified when the access has been revoked
     */
    public final void revokeAccess(QRScannerService.StatusListener callback) {
        AppUtils.INSTANCE.getClass();
        GoogleSignInClient googleSignInClient = this.googleClient;
        // Without a client there is nothing to revoke, and callback is never called.
        if (googleSignInClient == null) {
            return;
        }

        Task task = PendingResultUtil.toVoidTask(zbm.c(googleSignInClient.context, googleSignInClient.options, googleSignInClient.signInMode() == 3));
        if (task != null) {
            // Only the completion listener is tied to this activity. The failure listener reports
            // to callback even after the activity stops.
            task.addOnCompleteListener(this, new SignInCompleteListener(this, 3, callback));
            task.addOnFailureListener(new SignInFailureListener(callback));
        }
    }

    public abstract void onDriveConnected();

    public abstract void onInvalidToken();

    /**
     * Called when the user is no longer connected to Google Drive.
     */
    public abstract void onDriveDisconnected();

    /**
     * Called when signing out of the Google account has completed.
     */
    public abstract void onDriveSignedOut();

    public abstract void onSignInStarted();

    public abstract void onSignInFailed();

    public abstract void onDriveSyncStarted();

    public abstract void onDriveSyncFinished();

    public abstract void onDriveUploadDone();

    /**
     * Called when the activity is created. Creates the Google sign-in client.
     *
     * @param savedInstanceState the saved instance state of the activity
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With null options there is no client, and signOut and revokeAccess do nothing until
        // onStart builds one.
        GoogleSignInOptions signInOptions = QRScannerApplication.instanceHolder.getInstance().buildSignInOptions(null);

        if (signInOptions != null) {
            GoogleSignInClient mGoogleSignInClient = new GoogleSignInClient(this, signInOptions);

            // Set the Google Sign-In client
            googleClient = mGoogleSignInClient;
        } else {
            googleClient = null;
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        // Log whether the user is signed in
        AppUtils.INSTANCE.getClass();
        boolean signedIn = AppUtils.isSignedIn();
        AppUtils.log(ServiceManager.class, "onStart " + signedIn);

        // If the user is signed in or a synchronization is in progress, continue
        if (!AppUtils.isSignedIn()) {
            if (!ServiceManager.Companion.getInstance().syncInProgress) {
                return;
            }
        }

        zbn zbn = com.google.android.gms.auth.api.signin.internal.zbn.a(this);
        GoogleSignInAccount mGoogleSignInClient;
        // The last signed-in account is read while holding the monitor of the object that stores
        // it.
        synchronized (zbn) {
            mGoogleSignInClient = zbn.b;
        }

        GoogleSignInAccount googleSignInAccount = mGoogleSignInClient;
        if (googleSignInAccount != null) {

            // The scopes needed to access Google Drive
            Scope[] scope = {new Scope("https://www.googleapis.com/auth/drive.file"),
                    new Scope("https://www.googleapis.com/auth/drive.appdata")};
            // If the stored account has been granted all required scopes, use it
            Set required = new HashSet();
            Collections.addAll(required, scope);
            // The stored account is accepted only if it was granted both drive.file and
            // drive.appdata. Missing either one falls through to the disconnected path.
            if (new HashSet(googleSignInAccount.grantedScopes).containsAll(required)) {

                Account account = googleSignInAccount.getAccount();
                // The client is rebuilt with options for this account, replacing the one made in
                // onCreate.
                GoogleSignInOptions mGoogleSignInOptions = QRScannerApplication.instanceHolder.getInstance().buildSignInOptions(account);
                if (mGoogleSignInOptions != null) {
                    GoogleSignInClient mGoogleSignInClient2 = new GoogleSignInClient(this, mGoogleSignInOptions);
                    // Rebuild the Google Sign-In client for this account
                    googleClient = mGoogleSignInClient2;
                } else {
                    googleClient = null;
                }

                onSignedIn(googleSignInAccount);
                googleAccount = googleSignInAccount;
                return;
            }
        }
        // No usable account, so mark the author as disconnected from Google Drive
        Author authorInfo = null;
        // Only when an author record exists is it saved as disconnected and onDriveDisconnected
        // called.
        Author instance = Author.Companion.getInstance();
        if (instance != null) {
            authorInfo = instance.getAuthorInfo();
        }
        if (authorInfo != null) {
            authorInfo.setConnectedToGoogleDrive(false);
            AppUtils.saveAuthor(authorInfo);
            onDriveDisconnected();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
