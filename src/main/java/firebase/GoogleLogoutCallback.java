/*
 * Receives the outcome of clearing Credential Manager state in GoogleLogin.clearCredentials.
 * Success and failure are both only logged at error level, and neither changes any login state.
 */
package firebase;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.exceptions.ClearCredentialException;

import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.fastjson.FastJsonUtils;

public final class GoogleLogoutCallback implements CredentialManagerCallback<Void, ClearCredentialException> {
    @Override
    public void onResult(Void aVoid) {
        LogTool.e("GoogleLoginOut onSuccess"+ FastJsonUtils.toJson(aVoid));
    }

    @Override
    public void onError(ClearCredentialException e) {
        LogTool.e("onError:" + e.toString());
    }
}
