// Stand-in for Google sign-in: the store of the last signed-in account (b), one per process.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class zbn {
    private static zbn store;
    public GoogleSignInAccount b;

    private zbn() {}

    public static synchronized zbn a(Context context) {
        if (store == null) store = new zbn();
        return store;
    }
}
