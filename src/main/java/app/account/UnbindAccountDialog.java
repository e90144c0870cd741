/*
 * Shows a confirmation dialog for unbinding one linked login type and, on OK, starts the unbind
 * flow for that type. The OK listener captures the type given to showOnMainThread, and
 * onConfirmClick checks it against the stored user's bind flags. With no stored user, it shows a
 * toast and logs out with NEED_RELOGIN. Facebook, Google, Google Play and VK call that provider's
 * login entry with 2, while email opens EmailUnbindDialog. A type that is not bound only gets an
 * error toast. Every path except the logged-out one ends with the dialog dismissed.
 */
package app.account;

import android.app.Activity;
import android.view.View;

import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.bean.LoginResultBean;
import com.zalnovio.sdk.ui.present.DataCenterReportPresent;
import com.zalnovio.sdk.util.DensityUtil;
import com.zalnovio.sdk.util.MainLooper;
import com.zalnovio.sdk.util.ResourceUtil;
import com.zalnovio.sdk.util.SPUtils;
import com.zalnovio.sdk.util.ToastUtil;

import app.account2.SdkController;
import facebook.FacebookLogin;
import firebase.GoogleLogin;
import firebase.GooglePlayLogin;
import app.ui.AwDialog;
import app.ui.DialogBuilder;
import app.vk.VkLoginHelper;

public final class UnbindAccountDialog {

    public AwDialog dialog;


    public static void showOnMainThread(Activity activity, int type) {
        // Each call posts a new instance, so this.dialog is always null on the first showDialog.
        MainLooper.getInstance().post(() -> new UnbindAccountDialog().showDialog(activity, type));
    }

    public final void showDialog(Activity activity, int type) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        // The show event is reported on each showDialog call, before the dialog is built.
        DataCenterReportPresent.eventReport("app_unbind_account_tip_show");
        int animStyle = ResourceUtil.getStyleId(activity, "NullAnimationDialog");
        DialogBuilder builder = new DialogBuilder(activity, "aw_dialog_unbind_tip", UnbindAccountDialog.class.getName());
        builder.width = DensityUtil.dp2px(320);
        builder.animationStyle = animStyle;
        this.dialog = builder.setClickListener(ResourceUtil.getId(activity, "tv_cancel"), this::onCancelClick)
                .setClickListener(ResourceUtil.getId(activity, "tv_ok"), v -> onConfirmClick(type, v))
                .build();
        this.dialog.show();
    }

    public final void onCancelClick(View view) {
        DataCenterReportPresent.eventReport("app_unbind_account_cancel");
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    public final void onConfirmClick(int type, View view) {
        // The user is read when OK is clicked, not when the dialog is shown, so the bind flags
        // reflect storage at click time.
        LoginResultBean.DataBean userInfo = SPUtils.getUserInfo();
        if (userInfo == null) { // 如果没有登录
            ToastUtil.toast(ResourceUtil.getString("aw_no_login"));
            // This path returns before the final dismiss, so the confirmation dialog stays open
            // while the logout runs.
            SdkController.logout(Constants.LogoutType.NEED_RELOGIN, true);
            return;
        }
        DataCenterReportPresent.eventReport("app_unbind_account_yes");
        // A type that matches no case still reports app_unbind_account_yes and reaches the final
        // dismiss with no other action.
        switch (type) {
            case Constants.LoginTypeApi.FACEBOOK:
                // A flag of 0 means the type is not bound. For example, is_bind_facebook 0 gives
                // the error toast, closes the dialog and returns without starting a login. Any
                // other value continues.
                if (userInfo.is_bind_facebook == 0) {
                    ToastUtil.toast(ResourceUtil.getString("aw_unbind_error_tip"));
                    if (this.dialog != null) {
                        this.dialog.dismiss();
                    }
                    return;
                }
                DataCenterReportPresent.eventReport("app_unbind_account_facebook");
                // The same argument 2 is passed to every provider entry in this switch:
                // FacebookLogin, GoogleLogin, GooglePlayLogin and VkLoginHelper.
                FacebookLogin.login(AwInSDK.mActivity, 2);
                break;
            case Constants.LoginTypeApi.GOOGLE:
                if (userInfo.is_bind_google == 0) {
                    ToastUtil.toast(ResourceUtil.getString("aw_unbind_error_tip"));
                    if (this.dialog != null) {
                        this.dialog.dismiss();
                    }
                    return;
                }
                DataCenterReportPresent.eventReport("app_unbind_account_google");
                GoogleLogin.login(AwInSDK.mActivity, 2);
                break;
            case Constants.LoginTypeApi.EMAIL:
                if (userInfo.is_bind_email == 0) {
                    ToastUtil.toast(ResourceUtil.getString("aw_unbind_error_tip"));
                    if (this.dialog != null) {
                        this.dialog.dismiss();
                    }
                    return;
                }
                DataCenterReportPresent.eventReport("app_unbind_account_email");
                // The email case opens EmailUnbindDialog, which reads the user again and sends a code
                // by itself.
                EmailUnbindDialog.showOnMainThread(AwInSDK.mActivity);
                break;
            case Constants.LoginTypeApi.GOOGLEPLAY:
                if (userInfo.is_bind_google_play == 0) {
                    ToastUtil.toast(ResourceUtil.getString("aw_unbind_error_tip"));
                    if (this.dialog != null) {
                        this.dialog.dismiss();
                    }
                    return;
                }
                DataCenterReportPresent.eventReport("app_unbind_account_google_play");
                GooglePlayLogin.login(2);
                break;
            case Constants.LoginTypeApi.VK:
                if (userInfo.is_bind_vk == 0) {
                    ToastUtil.toast(ResourceUtil.getString("aw_unbind_error_tip"));
                    if (this.dialog != null) {
                        this.dialog.dismiss();
                    }
                    return;
                }
                DataCenterReportPresent.eventReport("app_unbind_account_vk");
                // VK is the last case and has no break, so it reaches the shared dismiss below
                // like the other cases.
                VkLoginHelper.startLogin(AwInSDK.mActivity, 2);
        }
        // Reached after any provider call or EmailUnbindDialog post returns, so the confirmation
        // closes while that flow carries on.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
