// Stand-in for AndroidX Credential Manager (androidx.credentials.GetCredentialRequest).
package androidx.credentials;

import java.util.ArrayList;
import java.util.List;

/**
 * The credential options one sign-in asks for, in order.
 */
public final class GetCredentialRequest {
    final List<CredentialOption> options;

    GetCredentialRequest(List<CredentialOption> options) {
        this.options = options;
    }

    /** Collects the options of a request. */
    public static final class Builder {
        private final List<CredentialOption> options = new ArrayList<>();

        public Builder addCredentialOption(CredentialOption option) {
            options.add(option);
            return this;
        }

        public GetCredentialRequest build() {
            // An empty option list is accepted here; the real request throws
            // IllegalArgumentException.
            return new GetCredentialRequest(new ArrayList<>(options));
        }
    }
}
