// Stand-in for AndroidX Credential Manager (androidx.credentials.PublicKeyCredential).
package androidx.credentials;

import android.os.Bundle;

/**
 * A passkey sign-in, carried as the authentication response JSON.
 */
public final class PublicKeyCredential extends Credential {
    private final String authenticationResponseJson;

    public PublicKeyCredential(String authenticationResponseJson) {
        // Bundle stays empty; the real one holds the response JSON.
        super("androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL", new Bundle());
        this.authenticationResponseJson = authenticationResponseJson;
    }

    public String getAuthenticationResponseJson() {
        return authenticationResponseJson;
    }
}
