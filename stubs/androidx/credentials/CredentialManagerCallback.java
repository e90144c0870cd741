// Stand-in for AndroidX Credential Manager (androidx.credentials.CredentialManagerCallback).
package androidx.credentials;

/**
 * Receives the outcome of a Credential Manager call.
 */
public interface CredentialManagerCallback<R, E extends Throwable> {
    void onResult(R result);

    void onError(E e);
}
