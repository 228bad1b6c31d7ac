// Stand-in for Google sign-in: the client of one app screen. h is its context, a its options and
// f() the way it signs in (always 1 here: on this machine). Its sign-in intent asks for the
// options' scopes; signing out forgets the account.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    public final Context h;
    public final GoogleSignInOptions a;

    public GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.h = context;
        this.a = options;
    }

    public int f() {
        return 1;
    }

    /** The sign-in screen of Google, outside the app; its answer goes to GoogleSignIn. */
    public Intent getSignInIntent() {
        zbn store = zbn.a(h);
        synchronized (store) {
            store.requested = a.scopes;
        }
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage("com.google.android.gms");
    }

    public Task<Void> signOut() {
        zbn store = zbn.a(h);
        synchronized (store) {
            store.b = null;
        }
        return Tasks.forResult(null);
    }
}
