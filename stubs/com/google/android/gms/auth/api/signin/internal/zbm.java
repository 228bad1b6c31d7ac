// Stand-in for Google sign-in: c revokes the app's access, forgetting the signed-in account.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

public final class zbm {
    private zbm() {}

    public static PendingResult<Status> c(Context context, GoogleSignInOptions options, boolean fallback) {
        zbn store = zbn.a(context);
        synchronized (store) {
            store.b = null;
        }
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }
}
