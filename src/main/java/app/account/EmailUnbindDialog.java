/*
 * Builds the unbind-email dialog from the shared email layout and drives it through three
 * collaborators. showDialog finds the views and requests a code. EmailUnbindCodeObserver updates
 * the send views when the request answers, and EmailUnbindCodeListener sends the unbind once a
 * full code is typed. The public view fields and userInfo are the state those classes read, so
 * showDialog must fill them before either runs.
 */
package app.account;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.bean.LoginResultBean;
import com.zalnovio.sdk.ui.view.verifycode.PhoneCode;
import com.zalnovio.sdk.util.DensityUtil;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.MainLooper;
import com.zalnovio.sdk.util.ResourceUtil;
import com.zalnovio.sdk.util.SPUtils;
import com.zalnovio.sdk.util.SendVerifyCodeUtil;
import com.zalnovio.sdk.util.ToastUtil;

import ads.report.SdkApiRequests;
import app.account2.SdkController;
import app.ui.AwDialog;
import app.ui.DialogBuilder;

/**
 * Code-entry dialog for the signed-in user's stored email address. It skips the address step and
 * asks for a code as soon as it opens; the code unbinds that address.
 */
public final class EmailUnbindDialog {

    /**
     * The dialog currently built by this instance; showDialog and onBackClick dismiss it.
     */
    public AwDialog dialog;
    public PhoneCode codeInput;
    /**
     * nextSender wraps tv_next and resendSender wraps tv_send; EmailUnbindCodeObserver updates
     * both after each code request.
     */
    public SendVerifyCodeUtil nextSender;
    public SendVerifyCodeUtil resendSender;
    public TextView phoneNumText;
    public ImageView backIcon;
    public TextView sendReceiverText;
    public TextView titleText;
    public LinearLayout firstLayout;
    public RelativeLayout secondLayout;
    /**
     * The stored user read by showDialog. onSendClick and EmailUnbindCodeListener use its email
     * address, so it and its email must be non-null before they run.
     */
    public LoginResultBean.DataBean userInfo;

    public static void showOnMainThread(Activity activity) {
        // A new instance per call, so the dismiss at the top of showDialog only acts when the same
        // instance is shown again.
        MainLooper.getInstance().post(() -> new EmailUnbindDialog().showDialog(activity));
    }

    public final void showDialog(Activity activity) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        // Read again on every show. Without a stored user the dialog is never built, and the user
        // is logged out instead.
        this.userInfo = SPUtils.getUserInfo();
        if (this.userInfo == null) {// 如果没有登录
            ToastUtil.toast(ResourceUtil.getString("aw_no_login"));
            SdkController.logout(Constants.LogoutType.NEED_RELOGIN, true);
            return;
        }
        int animStyle = ResourceUtil.getStyleId(activity, "NullAnimationDialog");
        DialogBuilder builder = new DialogBuilder(activity, "aw_dialog_email_add", EmailUnbindDialog.class.getName());
        builder.width = DensityUtil.dp2px(320);
        builder.animationStyle = animStyle;
        // Listeners are bound by view id during build; the same iv_back id is also looked up below
        // to make it visible.
        this.dialog = builder.setClickListener(ResourceUtil.getId(activity, "iv_back"), this::onBackClick)
                .setClickListener(ResourceUtil.getId(activity, "tv_send"), this::onSendClick)
                .build();
        this.dialog.show();
        EditText emailInput = this.dialog.findViewById(ResourceUtil.getId(activity, "et_email"));
        TextView nextView = dialog.findViewById(ResourceUtil.getId(activity, "tv_next"));
        // The senders are created before the code request below, so the observer finds them set
        // when the answer comes.
        nextSender  = new SendVerifyCodeUtil(nextView);
        TextView sendView = dialog.findViewById(ResourceUtil.getId(activity, "tv_send"));
        resendSender = new SendVerifyCodeUtil(sendView);
        phoneNumText = dialog.findViewById(ResourceUtil.getId(activity, "tv_phone_num"));
        titleText = dialog.findViewById(ResourceUtil.getId(activity, "tv_email_bind_title"));
        backIcon = dialog.findViewById(ResourceUtil.getId(activity, "iv_back"));
        backIcon.setVisibility(View.VISIBLE);
        sendReceiverText = dialog.findViewById(ResourceUtil.getId(activity, "tv_send_receiver"));
        firstLayout = dialog.findViewById(ResourceUtil.getId(activity, "ll_first"));
        secondLayout = dialog.findViewById(ResourceUtil.getId(activity, "rl_second"));
        // et_code is a PhoneCode; its completion listener is attached only at the end of this
        // method.
        codeInput = dialog.findViewById(ResourceUtil.getId(activity, "et_code"));
        // Same layout switch as EmailBindDialog.toggleStep, fixed on the code step.
        if (backIcon != null) {
            titleText.setVisibility(View.GONE);
            if (secondLayout != null) {
                secondLayout.setVisibility(View.VISIBLE);
            }
            if (firstLayout != null) {
                firstLayout.setVisibility(View.GONE);
            }
            if (phoneNumText != null) {
                phoneNumText.setVisibility(View.VISIBLE);
                String text = ResourceUtil.getString("aw_email_send_to");
                // The address shown is the stored one, so userInfo.email must be present here.
                sendReceiverText.setText(text + " " + userInfo.email.address);
            }
            // Clears any partly typed code so the step starts empty.
            if (codeInput.editText.getText() != null) {
                codeInput.setText("");
            }

        }
        // A code is requested on every open. An invalid stored address sends nothing, and
        // onSendClick will not send either.
        if (Kits.checkEmail(userInfo.email.address)) {
            // Each open or resend creates a new observer bound to this instance.
            SdkApiRequests.sendEmailCode(userInfo.email.address, new EmailUnbindCodeObserver(this));
        }
        // Links completion of the code boxes to the unbind request, which uses this instance's
        // userInfo.
        codeInput.setOnVCodeCompleteListener(new EmailUnbindCodeListener(this));
    }

    /**
     * Resends to the address read when the dialog opened, not a fresh read.
     */
    public final void onSendClick(View view) {
        if (Kits.checkEmail(userInfo.email.address)) {
            SdkApiRequests.sendEmailCode(userInfo.email.address, new EmailUnbindCodeObserver(this));
        }
    }

    /**
     * Here iv_back closes the dialog, whereas in EmailBindDialog it flips steps.
     */
    public final void onBackClick(View view) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

}
