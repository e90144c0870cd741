// Stand-in for Sign in with Google for Credential Manager
// (com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption).
package com.google.android.libraries.identity.googleid;

import androidx.credentials.Credential;
import androidx.credentials.CredentialOption;

/**
 * Asks for a Google ID token for the given server client id; a picked account answers a token built
 * from the account and that id.
 */
public final class GetSignInWithGoogleOption extends CredentialOption {
    private final String serverClientId;

    GetSignInWithGoogleOption(String serverClientId) {
        this.serverClientId = serverClientId;
    }

    @Override
    protected Credential credentialFor(String account) {
        return new GoogleIdTokenCredential(account, "token-" + account + "-" + serverClientId, account, null);
    }

    /** Builds the option for one server client id. */
    public static final class Builder {
        private final String serverClientId;

        public Builder(String serverClientId) {
            this.serverClientId = serverClientId;
        }

        public GetSignInWithGoogleOption build() {
            return new GetSignInWithGoogleOption(serverClientId);
        }
    }
}
