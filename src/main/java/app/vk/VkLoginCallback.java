/*
 * Handles the VK auth result and dispatches it by VkLoginHelper.loginType, which startLogin sets
 * before calling VK.login. Type 1 binds the account, 2 unbinds it, 3 saves progress, and 4 posts a
 * VkTokenRunnable to the UI thread after 500 ms. Any other value, including 0, performs a channel
 * login with the VK user id. Failures are reported to the game's login listener only for types 0
 * and 4.
 */
package app.vk;

import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.ui.present.DataCenterReportPresent;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.MainLooper;
import com.zalnovio.sdk.util.fastjson.FastJsonUtils;
import com.vk.api.sdk.VK;
import com.vk.api.sdk.auth.VKAccessToken;
import com.vk.api.sdk.auth.VKAuthCallback;

import app.account2.AccountManager;
import app.account2.LoginHelper;

public final class VkLoginCallback implements VKAuthCallback {
    @Override
    public void onLogin(VKAccessToken vkAccessToken) {
        LogTool.d("VK登录成功: " + FastJsonUtils.toJson(vkAccessToken));
        String userId = String.valueOf(vkAccessToken.getUserId());
        // 未登录，退出
        if (vkAccessToken.getUserId() == 0) {
            LogTool.d("VK 注销");
            VK.logout();
            return;
        }

        int type = VkLoginHelper.loginType;
        if (type == 1) {
            AccountManager.bindAccount(userId, "", "LOGIN_VK");
            return;
        }

        if (type == 2) {
            AccountManager.unbindAccount(Constants.LoginTypeApi.VK, userId, "");
            return;
        }

        if (type == 3) {
            AccountManager.saveProgress(userId, "", "LOGIN_VK");
            return;
        }

        if (type == 4) {
            MainLooper.runOnUiThread(new VkTokenRunnable(userId), 500L);
            return;
        }

        LoginHelper.loginByChannel("LOGIN_VK", userId);
    }

    @Override
    public void onLoginFailed(int i) {
        LogTool.e("VK登录错误");
        DataCenterReportPresent.eventReport("vk_login_failed", "VK登录错误码:" + i);

        // 只有普通登录和切换账号时才回调登录失败
        int type = VkLoginHelper.loginType;
        // For types 1, 2 and 3 the failure is only sent to the data-center report. The game's
        // onLoginFail is not called.
        if (type != 0 && type != 4) {
            return;
        }

        AwInSDK.loginListener.onLoginFail("VK登录错误");
    }
}
