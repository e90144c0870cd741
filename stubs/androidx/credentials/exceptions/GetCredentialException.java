// Stand-in for AndroidX Credential Manager (androidx.credentials.exceptions.GetCredentialException).
package androidx.credentials.exceptions;

/**
 * A failed credential request, with its error type.
 */
public class GetCredentialException extends Exception {
    public static final String TYPE_USER_CANCELED = "android.credentials.GetCredentialException.TYPE_USER_CANCELED";
    private final String type;

    /**
     * Constructible here; the real class is abstract.
     */
    public GetCredentialException(String type, String errorMessage) {
        super(errorMessage);
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
