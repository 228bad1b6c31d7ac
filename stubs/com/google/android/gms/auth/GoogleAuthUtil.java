// Stand-in for Google sign-in: OAuth access tokens of the accounts signed in on this machine. Each
// call hands out a new token for the account and scope; none for an account without a name.
package com.google.android.gms.auth;

import android.content.Context;

import java.util.UUID;

public final class GoogleAuthUtil {
    private GoogleAuthUtil() {}

    public static String getToken(Context context, String accountName, String scope) throws GoogleAuthException {
        if (accountName == null || accountName.isEmpty()) throw new GoogleAuthException("no account");
        return UUID.randomUUID().toString();
    }
}
