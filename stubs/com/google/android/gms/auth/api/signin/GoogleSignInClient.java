// Stand-in for Google sign-in: the client of one app screen: its context, its options and
// signInMode(), the way it signs in (always 1 here: on this machine). Its sign-in intent asks for
// the options' scopes; signing out forgets the account.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    public final Context context;
    public final GoogleSignInOptions options;

    public GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public int signInMode() {
        return 1;
    }

    /** The sign-in screen of Google, outside the app; its answer goes to GoogleSignIn. */
    public Intent getSignInIntent() {
        zbn store = zbn.a(context);
        synchronized (store) {
            store.requested = options.scopes;
        }
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage("com.google.android.gms");
    }

    public Task<Void> signOut() {
        zbn store = zbn.a(context);
        synchronized (store) {
            store.b = null;
        }
        return Tasks.forResult(null);
    }
}
