// Stand-in for AndroidX Credential Manager (androidx.credentials.CredentialManager): no credential
// provider is reached; a request answers the account set with setAccount, or a user cancel when none is set.
package androidx.credentials;

import android.content.Context;
import android.os.CancellationSignal;

import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.GetCredentialException;

import java.util.concurrent.Executor;

/**
 * Gets credentials for the options of a request; each option builds its credential from the account.
 * Results are delivered on the given executor.
 */
public class CredentialManager {
    public static final Companion Companion = new Companion();
    private static volatile String account;

    /** Sets the account the user picks in the sign-in sheet (null: the user cancels). For runs and tests. */
    public static void setAccount(String account) {
        CredentialManager.account = account;
    }

    public void getCredentialAsync(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
                                   Executor executor,
                                   CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        String picked = account;
        executor.execute(() -> {
            if (picked != null && !request.options.isEmpty()
                    && (cancellationSignal == null || !cancellationSignal.isCanceled())) {
                // Always the first option builds the credential, whereas the real manager returns
                // whichever matching credential the user picks.
                callback.onResult(new GetCredentialResponse(request.options.get(0).credentialFor(picked)));
            } else {
                callback.onError(new GetCredentialException(GetCredentialException.TYPE_USER_CANCELED,
                        "activity is cancelled by the user."));
            }
        });
    }

    public void clearCredentialStateAsync(ClearCredentialStateRequest request, CancellationSignal cancellationSignal,
                                          Executor executor,
                                          CredentialManagerCallback<Void, ClearCredentialException> callback) {
        // Always answers success; the real call can fail with a ClearCredentialException.
        executor.execute(() -> callback.onResult(null));
    }

    /** Factory, as Kotlin's companion object of the interface. */
    public static final class Companion {
        public CredentialManager create(Context context) {
            return new CredentialManager();
        }
    }
}
