// Stand-in for Sign in with Google for Credential Manager
// (com.google.android.libraries.identity.googleid.GoogleIdTokenCredential).
package com.google.android.libraries.identity.googleid;

import android.net.Uri;
import android.os.Bundle;

import androidx.credentials.CustomCredential;

/**
 * A Google ID token credential; its fields travel in the credential's Bundle and are read back by
 * {@code Companion.createFrom}.
 */
public final class GoogleIdTokenCredential extends CustomCredential {
    public static final String TYPE_GOOGLE_ID_TOKEN_CREDENTIAL =
            "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL";
    public static final Companion Companion = new Companion();

    private final String id;
    private final String idToken;
    private final String displayName;
    private final Uri profilePictureUri;

    public GoogleIdTokenCredential(String id, String idToken, String displayName, Uri profilePictureUri) {
        super(TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, toBundle(id, idToken, displayName, profilePictureUri));
        this.id = id;
        this.idToken = idToken;
        this.displayName = displayName;
        this.profilePictureUri = profilePictureUri;
    }

    private static Bundle toBundle(String id, String idToken, String displayName, Uri profilePictureUri) {
        Bundle data = new Bundle();
        data.putString("id", id);
        data.putString("idToken", idToken);
        data.putString("displayName", displayName);
        data.putParcelable("profilePictureUri", profilePictureUri);
        return data;
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getProfilePictureUri() {
        return profilePictureUri;
    }

    /** Reads a credential back from its Bundle, as Kotlin's companion object. */
    public static final class Companion {
        /**
         * A Bundle missing these fields gives a credential of nulls here, where the real
         * createFrom throws GoogleIdTokenParsingException.
         */
        public GoogleIdTokenCredential createFrom(Bundle data) {
            return new GoogleIdTokenCredential(data.getString("id"), data.getString("idToken"),
                    data.getString("displayName"), data.getParcelable("profilePictureUri"));
        }
    }
}
