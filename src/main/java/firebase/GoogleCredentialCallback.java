/*
 * Handles the Credential Manager result of a Google sign-in started by GoogleLogin.login. Only a
 * custom credential of the Google ID token type leads to an account action. Its ID token is routed
 * by GoogleLogin.loginType, and an empty token clears stored credentials instead. Result and error
 * both close the progress dialog that login opened. Failures reach the login listener only for
 * login types 0 and 4.
 */
package firebase;

import android.net.Uri;

import androidx.credentials.Credential;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CustomCredential;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.PasswordCredential;
import androidx.credentials.PublicKeyCredential;
import androidx.credentials.exceptions.GetCredentialException;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.ui.present.DataCenterReportPresent;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.MainLooper;
import com.zalnovio.sdk.util.ProgressDialogUtil;
import com.zalnovio.sdk.util.fastjson.FastJsonUtils;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import app.account2.AccountManager;
import app.account2.LoginHelper;

public final class GoogleCredentialCallback implements CredentialManagerCallback<GetCredentialResponse, GetCredentialException> {
    @Override
    public void onResult(GetCredentialResponse getCredentialResponse) {
        LogTool.d("onResult-----");
        // The type is read when the result arrives, so a login call made in between decides the
        // routing.
        int fromType = GoogleLogin.loginType;
        Credential credential = getCredentialResponse.getCredential();
        // Handle the successfully returned credential.
        if (credential instanceof PublicKeyCredential) {
            String responseJson = ((PublicKeyCredential) credential).getAuthenticationResponseJson();
        } else if (credential instanceof PasswordCredential) {
            String username = ((PasswordCredential) credential).getId();
            String password = ((PasswordCredential) credential).getPassword();
        } else if (credential instanceof CustomCredential) {
            if (GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL.equals(credential.getType())) {
                // createFrom parses the credential's data bundle into the ID token fields; the uid
                // and display name are only logged.
                GoogleIdTokenCredential googleIdTokenCredential = GoogleIdTokenCredential.Companion.createFrom(((CustomCredential) credential).getData());
                String googleIdToken = googleIdTokenCredential.getIdToken();
                String googleUid = googleIdTokenCredential.getId();
                String googleUName = googleIdTokenCredential.getDisplayName();
                Uri googlePortrait = googleIdTokenCredential.getProfilePictureUri();
                LogTool.d("google uid:" + googleUid + " name:" + googleUName);
                // An empty token clears the stored credential state and reports nothing to the
                // listener.
                if (Kits.Empty.check(googleIdToken)) {
                    GoogleLogin.clearCredentials();
                } else {
                    // Routing: 1 binds, 2 unbinds with account kind 2, 3 saves progress, 4 posts
                    // GoogleTokenRunnable to the UI thread after 500 ms, and any other value logs
                    // in or registers with LOGIN_GOOGLE. For example, fromType 2 with token t
                    // calls AccountManager.unbindAccount(2, t, "").
                    if (fromType == 1) {
                        AccountManager.bindAccount(googleIdToken,"","LOGIN_GOOGLE");
                    }else if (fromType == 2) {
                        AccountManager.unbindAccount(2,googleIdToken,"");
                    }else if (fromType == 3) {
                        AccountManager.saveProgress(googleIdToken,"","LOGIN_GOOGLE");
                    } else if (fromType == 4) {
                        MainLooper.runOnUiThread(new GoogleTokenRunnable(googleIdToken), 500L);
                    } else {
                    LoginHelper.loginByChannel("LOGIN_GOOGLE", googleIdToken);
                    }
                }
            } else {
                // Catch any unrecognized custom credential type here.
                LogTool.e("google Unexpected type of credentia 1");
                // Only types 0 and 4 hear about an unrecognized custom credential; the bind,
                // unbind and save flows just log it.
                if (fromType == 0 || fromType == 4) AwInSDK.loginListener.onLoginFail("token 为空");
            }
        } else {
            // Catch any unrecognized credential type here.
            LogTool.e("google Unexpected type of credentia 2");
        }
        // Reached on every path of onResult, so the progress dialog is closed whatever type of
        // credential came back.
        ProgressDialogUtil.getInstance().close();
    }

    @Override
    public void onError(GetCredentialException getCredentialException) {
        // The exception is serialized to JSON for both this log and the google_login_failed event
        // below.
        LogTool.e("Error getting(or preparing)credential:" + FastJsonUtils.toJson(getCredentialException));
        // Handle failure
        if (GoogleLogin.loginType == 0 || GoogleLogin.loginType == 4) {
            AwInSDK.loginListener.onLoginFail(getCredentialException.getMessage());
        }
        ProgressDialogUtil.getInstance().close();
        DataCenterReportPresent.eventReport("google_login_failed", FastJsonUtils.toJson(getCredentialException));
    }
}
