/*
 * Starts Google sign-in through Android Credential Manager. The first successful call builds a
 * sign-in-with-Google option from googleServerClientId, along with the request and a cancellation
 * signal, and sets FLAG_INIT. Every call then shows a progress dialog, clears stored credential
 * state and records loginType. It then asks for a credential asynchronously, and the outcome goes
 * to GoogleCredentialCallback.
 */
package firebase;

import android.app.Activity;
import android.os.CancellationSignal;

import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CredentialManager;
import androidx.credentials.GetCredentialRequest;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.ProgressDialogUtil;
import com.zalnovio.sdk.util.ToastUtil;
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption;

import java.util.concurrent.Executors;

public abstract class GoogleLogin {
    public static CredentialManager credentialManager;
    public static GetSignInWithGoogleOption signInWithGoogleOption;
    public static GetCredentialRequest request;
    public static boolean FLAG_INIT;
    public static CancellationSignal cancellationSignal;
    /**
     * Must be set to a non-empty id before login; until then login only shows a toast and
     * FLAG_INIT stays false.
     */
    public static String googleServerClientId = "";
    public static int loginType;
    public static void login(Activity activity, int fromType) {
        if (!FLAG_INIT) {
            if (Kits.Empty.check(googleServerClientId)) {
                ToastUtil.toast("GoogleServerClientId is empty~!");
                return;
            }
            // This first manager is built from AwInSDK.mActivity; each login then replaces it with
            // one built on the given activity.
            credentialManager = CredentialManager.Companion.create(AwInSDK.mActivity);
            signInWithGoogleOption = new GetSignInWithGoogleOption.Builder(googleServerClientId).build();
            // The request and signal are built once and reused by every later login, so changing
            // googleServerClientId after the first login does not change the request.
            request = new GetCredentialRequest.Builder().addCredentialOption(signInWithGoogleOption).build();
            cancellationSignal = new CancellationSignal();
            cancellationSignal.setOnCancelListener(new GoogleLoginCancelListener());
            FLAG_INIT = true;}
        if (!FLAG_INIT) return;
        if (Kits.Empty.check(googleServerClientId)) {
            ToastUtil.toast("GoogleServerClientId is empty~!");
            return;
        }
        ProgressDialogUtil.getInstance().show();
        // Clearing uses whichever manager exists before the replacement below, and it runs
        // asynchronously alongside the new request.
        clearCredentials();
        loginType = fromType;
        credentialManager = CredentialManager.Companion.create(activity);
        credentialManager.getCredentialAsync(
                activity,
                request,
                cancellationSignal,
                Executors.newSingleThreadExecutor(),
                new GoogleCredentialCallback()
        );
    }
    /**
     * Does nothing while no manager exists; otherwise the outcome is only logged by
     * GoogleLogoutCallback and GoogleLogoutCancelListener.
     */
    public static void clearCredentials() {
        ClearCredentialStateRequest clearRequest = new ClearCredentialStateRequest();
        CancellationSignal cancellationSignal = new CancellationSignal();
        cancellationSignal.setOnCancelListener(new GoogleLogoutCancelListener());
        if (credentialManager != null) credentialManager.clearCredentialStateAsync(
                clearRequest,
                cancellationSignal,
                Executors.newSingleThreadExecutor(),
                new GoogleLogoutCallback()
        );
    }

}
