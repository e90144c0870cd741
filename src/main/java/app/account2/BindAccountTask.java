/*
 * Runnable that starts linking an external or email account to the logged-in user, with the
 * account type chosen by comparing bindType to the Constants.LoginTypeApi codes. It stops when
 * SdkController.requireLogin() returns true or no stored user info exists. If that account type is
 * already bound it shows the aw_bind_already toast; otherwise it reports an app_bind_account_*
 * event and opens that provider's login flow. An unmatched bindType does nothing.
 */
package app.account2;

import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.bean.LoginResultBean;
import com.zalnovio.sdk.floatball.FloatBallHelper;
import com.zalnovio.sdk.ui.present.DataCenterReportPresent;
import com.zalnovio.sdk.util.ResourceUtil;
import com.zalnovio.sdk.util.SPUtils;
import com.zalnovio.sdk.util.ToastUtil;

import app.account.EmailBindDialog;
import app.vk.VkLoginHelper;
import facebook.FacebookLogin;
import firebase.GoogleLogin;
import firebase.GooglePlayLogin;

public final class BindAccountTask implements Runnable {

    /**
     * One of the Constants.LoginTypeApi values, fixed at construction.
     */
    public final int bindType;

    public BindAccountTask(int bindType) {
        this.bindType = bindType;
    }

    @Override
    public final void run() {
        // A true result aborts the bind; the stored user info read next supplies the is_bind_*
        // flags checked per branch.
        if (SdkController.requireLogin()) return;
        LoginResultBean.DataBean userInfo = SPUtils.getUserInfo();
        if (userInfo == null) return;
        if (bindType == Constants.LoginTypeApi.FACEBOOK) {
            if (userInfo.is_bind_facebook == 1) {
                ToastUtil.toast(ResourceUtil.getString("aw_bind_already"));
                // Reloads the floating-ball web view after the toast; the email branch skips this
                // reload.
                FloatBallHelper.get().webViewReLoad();
                return;
            }
            DataCenterReportPresent.eventReport("app_bind_account_facebook");
            FacebookLogin.login(AwInSDK.mActivity, 1);
        } else if (bindType == Constants.LoginTypeApi.GOOGLE) {
            if (userInfo.is_bind_google == 1) {
                ToastUtil.toast(ResourceUtil.getString("aw_bind_already"));
                FloatBallHelper.get().webViewReLoad();
                return;
            }
            DataCenterReportPresent.eventReport("app_bind_account_google");
            GoogleLogin.login(AwInSDK.mActivity, 1);
        } else if (bindType == Constants.LoginTypeApi.EMAIL) {
            if (userInfo.is_bind_email == 1) {
                ToastUtil.toast(ResourceUtil.getString("aw_bind_already"));
                return;
            }
            DataCenterReportPresent.eventReport("app_bind_account_email");
            // Email binding opens a dialog on the main thread rather than an external login flow.
            EmailBindDialog.showOnMainThread(AwInSDK.mActivity);
        } else if (bindType == Constants.LoginTypeApi.VK) {
            if (userInfo.is_bind_vk == 1) {
                ToastUtil.toast(ResourceUtil.getString("aw_bind_already"));
                FloatBallHelper.get().webViewReLoad();
                return;
            }
            DataCenterReportPresent.eventReport("app_bind_account_vk");
            VkLoginHelper.startLogin(AwInSDK.mActivity, 1);
        } else if (bindType == Constants.LoginTypeApi.GOOGLEPLAY) {
            if (userInfo.is_bind_google_play == 1) {
                ToastUtil.toast(ResourceUtil.getString("aw_bind_already"));
                FloatBallHelper.get().webViewReLoad();
                return;
            }
            DataCenterReportPresent.eventReport("app_bind_account_google_play");
            // GooglePlayLogin.login takes no activity, unlike the other providers here.
            GooglePlayLogin.login(1);
        }
    }
}
