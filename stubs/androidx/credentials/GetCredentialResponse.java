// Stand-in for AndroidX Credential Manager (androidx.credentials.GetCredentialResponse).
package androidx.credentials;

/**
 * The credential the user picked.
 */
public final class GetCredentialResponse {
    private final Credential credential;

    public GetCredentialResponse(Credential credential) {
        this.credential = credential;
    }

    public Credential getCredential() {
        return credential;
    }
}
