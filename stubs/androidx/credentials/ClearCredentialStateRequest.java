// Stand-in for AndroidX Credential Manager (androidx.credentials.ClearCredentialStateRequest).
package androidx.credentials;

/**
 * Asks to clear the app's sign-in state.
 */
public final class ClearCredentialStateRequest {
}
