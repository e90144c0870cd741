// Stand-in for AndroidX Credential Manager (androidx.credentials.CustomCredential).
package androidx.credentials;

import android.os.Bundle;

/**
 * A credential of a provider-defined type, carried as a Bundle.
 */
public class CustomCredential extends Credential {
    public CustomCredential(String type, Bundle data) {
        super(type, data);
    }
}
