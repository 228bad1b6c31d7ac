// Stand-in for Google sign-in: the store of the last signed-in account (b) and of the scopes the
// pending sign-in asks for, one per process.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.List;

public final class zbn {
    private static zbn store;
    public GoogleSignInAccount b;
    public List<Scope> requested = new ArrayList<>();

    private zbn() {}

    public static synchronized zbn a(Context context) {
        if (store == null) store = new zbn();
        return store;
    }
}
