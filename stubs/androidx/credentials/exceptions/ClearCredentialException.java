// Stand-in for AndroidX Credential Manager (androidx.credentials.exceptions.ClearCredentialException).
package androidx.credentials.exceptions;

/**
 * A failed clear of the sign-in state.
 */
public class ClearCredentialException extends Exception {
    public ClearCredentialException(String errorMessage) {
        super(errorMessage);
    }
}
