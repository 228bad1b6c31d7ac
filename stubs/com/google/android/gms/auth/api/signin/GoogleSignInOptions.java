// Stand-in for Google sign-in: the options a sign-in asks for, from the default sign-in; the
// builder asks for an id token for the server client id when idTokenRequested is set.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleSignInOptions {
    /**
     * An empty builder, so no scopes are asked for, unlike the library's default, which asks for
     * the user's ID and basic profile.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new Builder().build();

    public final List<Scope> scopes;
    public final boolean idTokenRequested;
    public final String serverClientId;
    public final String accountName;

    GoogleSignInOptions(List<Scope> scopes, boolean idTokenRequested, String serverClientId, String accountName) {
        this.scopes = Collections.unmodifiableList(scopes);
        this.idTokenRequested = idTokenRequested;
        this.serverClientId = serverClientId;
        this.accountName = accountName;
    }

    public static class Builder {
        private final List<Scope> scopes = new ArrayList<>();
        private String accountName;
        public boolean idTokenRequested;
        public String serverClientId;

        Builder() {}

        public Builder(GoogleSignInOptions options) {
            scopes.addAll(options.scopes);
            idTokenRequested = options.idTokenRequested;
            serverClientId = options.serverClientId;
            accountName = options.accountName;
        }

        public Builder requestScopes(Scope scope) {
            if (!scopes.contains(scope)) scopes.add(scope);
            return this;
        }

        public Builder setAccountName(String name) {
            accountName = name;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(new ArrayList<>(scopes), idTokenRequested, serverClientId, accountName);
        }
    }
}
