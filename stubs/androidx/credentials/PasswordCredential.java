// Stand-in for AndroidX Credential Manager (androidx.credentials.PasswordCredential).
package androidx.credentials;

import android.os.Bundle;

/**
 * A saved user name and password.
 */
public final class PasswordCredential extends Credential {
    private final String id;
    private final String password;

    public PasswordCredential(String id, String password) {
        // Bundle stays empty; the real one holds id and password.
        super("android.credentials.TYPE_PASSWORD_CREDENTIAL", new Bundle());
        this.id = id;
        this.password = password;
    }

    public String getId() {
        return id;
    }

    public String getPassword() {
        return password;
    }
}
