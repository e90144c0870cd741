// Stand-in for AndroidX Credential Manager (androidx.credentials.CredentialOption).
package androidx.credentials;

/**
 * One kind of credential a request asks for; the option builds the credential for a picked account.
 */
public abstract class CredentialOption {
    /**
     * Absent from the real class.
     */
    protected abstract Credential credentialFor(String account);
}
