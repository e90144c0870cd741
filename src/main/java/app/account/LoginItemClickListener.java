/*
 * Sends a click on a login list row to the matching login flow, keyed by the row's type string.
 * Each non-guest type reports its click and then starts its flow. The guest row instead records a
 * guest event with the device MAC and starts LoginHelper.guestLogin, and the email row opens
 * EmailLoginDialog over the owning picker's dialog. Strings outside the six handled cases do
 * nothing.
 */
package app.account;

import android.app.Activity;

import com.zalnovio.sdk.bean.EventData;
import com.zalnovio.sdk.ui.present.DataCenterReportPresent;
import com.zalnovio.sdk.ui.view.recycler.RecyclerItemCallback;
import com.zalnovio.sdk.util.ClickUtils;
import com.zalnovio.sdk.util.DeviceUtil;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.SPUtils;

import app.account2.LoginHelper;
import app.adapter.LoginViewHolder;
import app.vk.VkLoginHelper;
import facebook.FacebookLogin;
import firebase.GoogleLogin;
import firebase.GooglePlayLogin;

public final class LoginItemClickListener extends RecyclerItemCallback {


    /**
     * The owner's dialog is read at click time and passed to EmailLoginDialog.
     */
    public final PhoneLoginDialog owner;
    public final Activity activity;

    public LoginItemClickListener(PhoneLoginDialog owner, Activity activity) {
        super();
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, Object model, int tag, Object holder) {
        // model must be a non-null String, since a switch on a null String throws
        // NullPointerException. holder must be a LoginViewHolder, or the cast throws.
        String item = (String) model;
        LoginViewHolder loginViewHolder = (LoginViewHolder) holder;


                    switch (item) {
                case "LOGIN_VISITOR":

                    // Only the guest case guards against rapid repeat clicks; a click that
                    // ClickUtils treats as too fast returns before any event is saved.
                    if (ClickUtils.isFastClick()) {
                        LogTool.e("快速登录防爆点击");
                        //防爆点击
                        return;
                    }
                    //游客登录
                    final EventData.EventsBean eventsBean = new EventData.EventsBean();
                    eventsBean.event = "app_login_guest";
                    // The event carries the device MAC as its mac property and is saved before the
                    // guest login starts.
                    eventsBean.properties.put("mac", DeviceUtil.getMac());
                    SPUtils.saveEventData(eventsBean);
                    LoginHelper.guestLogin();
                    break;
                case "LOGIN_EMAIL":
                    //邮箱登录按钮点击
                    DataCenterReportPresent.clickReport("app_login_email_first");
                    // Passing the owner's dialog lets EmailLoginDialog show it again from its
                    // iv_back2 button.
                    EmailLoginDialog.show(activity, owner.dialog);
                    break;
                case "LOGIN_FACEBOOK":
                    //Facebook登录
                    DataCenterReportPresent.clickReport("app_login_facebook");
                    FacebookLogin.login(activity, 0);
                    break;
                case "LOGIN_GOOGLE":
                    //Google登录
                    DataCenterReportPresent.clickReport("app_login_google");
                    GoogleLogin.login(activity, 0);
                    break;
                case "LOGIN_GOOGLE_PLAY":
                    //GooglePlay登录
                    DataCenterReportPresent.clickReport("app_login_google_play");
                    GooglePlayLogin.login(0);
                    break;
                case "LOGIN_VK":
                    //VK登录
                    DataCenterReportPresent.clickReport("app_login_vk");
                    VkLoginHelper.startLogin(activity, 0);
                    break;
            }
            }
}
