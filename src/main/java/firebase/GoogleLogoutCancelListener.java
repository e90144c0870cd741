/*
 * Logs when the signal given to the credential-clearing request in GoogleLogin.clearCredentials is
 * cancelled.
 */
package firebase;

import android.os.CancellationSignal;

import com.zalnovio.sdk.util.LogTool;

public final class GoogleLogoutCancelListener implements CancellationSignal.OnCancelListener {
    @Override
    public void onCancel() {
        LogTool.e("GoogleLoginOut onCancel");
    }
}
