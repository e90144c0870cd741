/*
 * Handles the server access result of a Play Games sign-in. It first closes the progress dialog
 * that GooglePlayLogin.login opened. On success, it routes a non-empty token by
 * GooglePlayLogin.loginType: 1 binds, 2 unbinds with account kind 5, 3 saves progress, and any
 * other value logs in through LoginHelper with LOGIN_GOOGLE_PLAY.
 */
package firebase;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.ui.present.DataCenterReportPresent;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.ProgressDialogUtil;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.account2.AccountManager;
import app.account2.LoginHelper;
import app.account2.SdkController;

public final class GooglePlayLoginListener implements OnCompleteListener<String> {
    public GooglePlayLoginListener() {
    }

    @Override
    public void onComplete(Task<String> task) {
        ProgressDialogUtil.getInstance().close();
        LogTool.d("game play:"+task);
        LogTool.d("game play:"+task.isSuccessful());
        if (task.isSuccessful()) {
            String token = task.getResult();
            LogTool.d("GameCenter登录成功");
            // An empty token on success is dropped without notifying anyone.
            if (!Kits.Empty.check(token)) {
                if (GooglePlayLogin.loginType == 1) {
                    AccountManager.bindAccount(token,"","LOGIN_GOOGLE_PLAY");
                    return;
                }
                if (GooglePlayLogin.loginType == 2) {
                    AccountManager.unbindAccount(5,token,"");
                    return;
                }
                if (GooglePlayLogin.loginType == 3) {
                    AccountManager.saveProgress(token,"","LOGIN_GOOGLE_PLAY");
                    return;
                }
                // Type 4 also ends here, whereas the Facebook and Google flows open a switch
                // dialog for it.
                LoginHelper.loginByChannel("LOGIN_GOOGLE_PLAY", token);
            }
        }else {
            LogTool.d("gameCenter登录失败");
            DataCenterReportPresent.eventReport("app_login_gc_fail");
            String err = task.getException().toString();
            DataCenterReportPresent.eventReport("google_play_login_failed", err);
            // During automatic Play Games login, a failure clears isGooglePlayLogin and falls back
            // to guest login; otherwise the listener gets a failure. The bind, unbind and save
            // types only report the events.
            if(GooglePlayLogin.loginType == 0 || GooglePlayLogin.loginType == 4) {
                if (SdkController.isAutoLogin && SdkController.isGooglePlayLogin) {
                    SdkController.isGooglePlayLogin = false;
                    LoginHelper.guestLogin();
                    DataCenterReportPresent.eventReport("app_login_quick");
                } else {
                    AwInSDK.loginListener.onLoginFail("GameCenter failed");
                }
            }
        }
    }
}
