// Stand-in for Google sign-in: a signed-in account, its e-mail and the scopes it was granted.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.List;

public class GoogleSignInAccount {
    private final String email;
    public final List<Scope> grantedScopes;

    public GoogleSignInAccount(String email, List<Scope> grantedScopes) {
        this.email = email;
        this.grantedScopes = new ArrayList<>(grantedScopes);
    }

    public String getEmail() {
        return email;
    }

    public Account getAccount() {
        return new Account(email, "com.google");
    }
}
