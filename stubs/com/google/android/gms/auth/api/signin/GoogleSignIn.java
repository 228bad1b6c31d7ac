// Stand-in for Google sign-in: the answer of the sign-in screen. The account signed in is the one
// the answer names (its data: an e-mail address), granted the scopes the sign-in asked for; with
// none named, or the screen cancelled, the sign-in fails.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    private GoogleSignIn() {}

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Context context, Intent data) {
        String name = data == null ? null : data.getDataString();
        if (name == null || !name.contains("@")) return Tasks.forException(new IllegalStateException("sign-in cancelled"));
        zbn store = zbn.a(context);
        synchronized (store) {
            store.b = new GoogleSignInAccount(name, store.requested);
            return Tasks.forResult(store.b);
        }
    }
}
