/*
 * Shows a two-step email binding dialog on the main thread: the first step takes an email address
 * and the second takes a verification code. Both the next and send buttons check the address with
 * Kits.checkEmail and pass an EmailBindCodeObserver holding this instance to
 * SdkApiRequests.sendEmailCode. That observer reads the sender fields and isFirstStep from this
 * instance. toggleStep flips isFirstStep and swaps the visible layouts. The view fields are set
 * only in showDialog, so it must run before any step change or click handler. A fully entered code
 * goes to the EmailCodeInputListener registered on codeInput.
 */
package app.account;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnovio.sdk.ui.view.verifycode.PhoneCode;
import com.zalnovio.sdk.util.DensityUtil;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.MainLooper;
import com.zalnovio.sdk.util.ResourceUtil;
import com.zalnovio.sdk.util.SendVerifyCodeUtil;

import ads.report.SdkApiRequests;
import app.ui.AwDialog;
import app.ui.DialogBuilder;

public final class EmailBindDialog {

    public AwDialog dialog;
    /**
     * Starts true, and showDialog reads it to hide the back icon, so a fresh instance opens on the
     * address step.
     */
    public boolean isFirstStep = true;
    public EditText emailInput;
    public SendVerifyCodeUtil nextSender;
    public SendVerifyCodeUtil resendSender;
    public PhoneCode codeInput;
    public TextView phoneNumText;
    public TextView titleText;
    public ImageView backIcon;
    public TextView sendReceiverText;
    public RelativeLayout firstLayout;
    public RelativeLayout secondLayout;

    public static void showOnMainThread(Activity activity) {
        // Each call builds a new instance, so the dismiss check in showDialog matters only when
        // showDialog is called again on the same instance.
        MainLooper.getInstance().post(() -> new EmailBindDialog().showDialog(activity));
    }

    public final void showDialog(Activity activity) {
        // Calling showDialog again on the same instance closes the earlier dialog first, so this
        // instance keeps at most one dialog on screen.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        int animStyle = ResourceUtil.getStyleId(activity, "NullAnimationDialog");
        DialogBuilder builder = new DialogBuilder(activity, "aw_dialog_email_bind", EmailBindDialog.class.getName());
        builder.width = DensityUtil.dp2px(320);
        builder.animationStyle = animStyle;
        // The iv_back icon switches steps instead of closing, while iv_back_first closes the whole
        // dialog.
        this.dialog = builder.setClickListener(ResourceUtil.getId(activity, "iv_back"), v -> toggleStep())
                .setClickListener(ResourceUtil.getId(activity, "tv_next"), this::onNextClick)
                .setClickListener(ResourceUtil.getId(activity, "tv_send"), this::onSendClick)
                .setClickListener(ResourceUtil.getId(activity, "iv_back_first"), this::onBackFirstClick)
                .build();
        this.dialog.show();
        // Views are looked up only after show(), so every view field stays null until this point;
        // the backIcon null check in toggleStep covers calls made earlier.
        emailInput = this.dialog.findViewById(ResourceUtil.getId(activity, "et_email"));
        TextView nextView = dialog.findViewById(ResourceUtil.getId(activity, "tv_next"));
        nextSender  = new SendVerifyCodeUtil(nextView);
        TextView sendView = dialog.findViewById(ResourceUtil.getId(activity, "tv_send"));
        resendSender = new SendVerifyCodeUtil(sendView);
        phoneNumText = dialog.findViewById(ResourceUtil.getId(activity, "tv_phone_num"));
        titleText = dialog.findViewById(ResourceUtil.getId(activity, "tv_email_bind_title"));
        backIcon = dialog.findViewById(ResourceUtil.getId(activity, "iv_back"));
        // The back icon is hidden on the address step and shown on the code step, where it returns
        // to the address.
        backIcon.setVisibility(isFirstStep ? View.GONE : View.VISIBLE);
        sendReceiverText = dialog.findViewById(ResourceUtil.getId(activity, "tv_send_receiver"));
        firstLayout = dialog.findViewById(ResourceUtil.getId(activity, "rl_first"));
        secondLayout = dialog.findViewById(ResourceUtil.getId(activity, "rl_second"));
        codeInput = dialog.findViewById(ResourceUtil.getId(activity, "et_code"));
        codeInput.setOnVCodeCompleteListener(new EmailCodeInputListener(this));
    }

    public final void toggleStep(){
        // Each call moves to the other step, from address to code or from code back to address.
        isFirstStep = !isFirstStep;
        // backIcon stands in as the sign that showDialog has run; if it is null the flag still
        // flips but no view changes. titleText, emailInput, sendReceiverText and codeInput are
        // used without their own null checks.
        if (backIcon != null) {
            backIcon.setVisibility(isFirstStep ? View.GONE : View.VISIBLE);
            titleText.setVisibility(isFirstStep ? View.VISIBLE : View.GONE);
            if (secondLayout != null) {
                secondLayout.setVisibility(isFirstStep ? View.GONE : View.VISIBLE);
            }
            if (firstLayout != null) {
                firstLayout.setVisibility(isFirstStep ? View.VISIBLE : View.GONE);
            }
            if (phoneNumText != null) {
                phoneNumText.setVisibility(isFirstStep ? View.GONE : View.VISIBLE);
                // The receiver line is rebuilt on every toggle in both directions from the current
                // input, as the aw_email_send_to text, a space, then the address.
                String text = ResourceUtil.getString("aw_email_send_to");
                String email = emailInput.getText().toString();
                sendReceiverText.setText(text + " " + email);
            }
            // The code field is cleared on each toggle whenever its text is non-null, so a code
            // typed on one visit is not kept for the next.
            if (codeInput.editText.getText() != null) {
                codeInput.setText("");
            }

        }
    }

    public final void onBackFirstClick(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public final void onNextClick(View view) {
        String email = emailInput.getText().toString();
        // An address that fails the check sends no request, and this method shows no message.
        if (Kits.checkEmail(email)) {
            SdkApiRequests.sendEmailCode(email, new EmailBindCodeObserver(this));
        }
    }

    public final void onSendClick(View view) {
        String email = emailInput.getText().toString();
        // Sends the same request as onNextClick; the observer uses isFirstStep to decide whether
        // the step moves.
        if (Kits.checkEmail(email)) {
            SdkApiRequests.sendEmailCode(email, new EmailBindCodeObserver(this));
        }
    }

}
