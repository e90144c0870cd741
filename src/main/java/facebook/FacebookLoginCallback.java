/*
 * Receives Facebook login outcomes from the LoginManager registration made in FacebookLogin.login.
 * A successful result hands its token to FacebookLogin.handleAccessToken. Cancel and error both
 * show a toast, and they report failure to AwInSDK.loginListener only for login types 0 and 4.
 */
package facebook;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.ui.present.DataCenterReportPresent;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.ToastUtil;
import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

public final class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    @Override
    public void onSuccess(LoginResult loginResult) {
        AccessToken accessToken = loginResult.getAccessToken();
        // A success without a token is only logged; no listener is told.
        if (accessToken == null) {
            LogTool.e("accessToken is empty!");
        } else {
            FacebookLogin.handleAccessToken(accessToken);
        }
    }

    @Override
    public void onCancel() {
        ToastUtil.toast("onCancel");
        LogTool.d("Facebook登录取消");
        if (FacebookLogin.loginType == 0 || FacebookLogin.loginType == 4) {
            AwInSDK.loginListener.onLoginFail("Cancel");
        }
    }

    @Override
    public void onError(FacebookException exception) {
        ToastUtil.toast(exception.getMessage());
        LogTool.e("Facebook登录错误：" + exception.toString());
        // Unlike a cancellation, an error is also reported as a facebook_login_failed event with
        // the exception text.
        DataCenterReportPresent.eventReport("facebook_login_failed", exception.toString());
        if (FacebookLogin.loginType == 0 || FacebookLogin.loginType == 4) {
            AwInSDK.loginListener.onLoginFail("Cancel");
        }
    }

}
