/*
 * Runs a two-step email login dialog. The first step takes an email address and requests a code;
 * the second takes the code and hands it to EmailLoginCodeListener. Each static show method posts
 * to the main looper and builds a fresh instance, so showDialog fills the view and helper fields
 * on that thread before any click handler reads them. toggleInputStep flips inputNumStep and swaps
 * the visibility of the two input layouts, the back buttons and the title. The caller's dialog
 * goes to the code request observer and is shown again when iv_back2 is pressed.
 */
package app.account;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnovio.sdk.ui.view.verifycode.PhoneCode;
import com.zalnovio.sdk.util.DensityUtil;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.MainLooper;
import com.zalnovio.sdk.util.ResourceUtil;
import com.zalnovio.sdk.util.SendVerifyCodeUtil;

import ads.report.SdkApiRequests;
import app.ui.AwDialog;
import app.ui.DialogBuilder;

public final class EmailLoginDialog {

    /**
     * Built and shown by showDialog. A second showDialog call on the same instance dismisses the
     * earlier dialog first.
     */
    public AwDialog dialog;

    /**
     * Tap count and start time of the current three-second window used by onLogoTapped. A zero
     * time means no window is open.
     */
    public int clickCount = 0;
    public long lastClickTime = 0;

    public EditText phoneInput;
    public PhoneCode codeInput;
    public TextView phoneNumText;
    /**
     * Wrap the tv_next and tv_send buttons, in that order. Both are created in showDialog.
     */
    public SendVerifyCodeUtil nextSendHelper, resendHelper;

    public RelativeLayout inputNumLayout;
    public RelativeLayout inputCodeLayout;

    public ImageView backButton, backButton2;
    public TextView loginTitleText;
    public TextView receiverText;

    /**
     * True while the email step is shown and false on the code step. It starts true to match the
     * layouts that showDialog makes visible.
     */
    public boolean inputNumStep = true;

    /**
     * Requests a code only when Kits.checkEmail accepts the typed address; otherwise the click
     * does nothing. The observer gets true here, where sendCode passes false, and it also receives
     * the caller's dialog.
     */
    public final void nextStep(Dialog awDialog, View view) {
        String email = phoneInput.getText().toString();

        if (Kits.checkEmail(email)) {
            SdkApiRequests.sendEmailCode(email, new RefreshCodeObserver(this, true, awDialog));
        }
    }

    public final void toggleInputStep() {
        // XOR with true flips the flag, so each call moves to the other step.
        inputNumStep ^= true;

        // Until showDialog has looked up the views, only the flag changes.
        if (backButton == null) {
            return;
        }

        backButton.setVisibility(inputNumStep ? View.GONE : View.VISIBLE);
        backButton2.setVisibility(inputNumStep ? View.VISIBLE : View.GONE);
        loginTitleText.setVisibility(inputNumStep ? View.VISIBLE : View.GONE);
        if (inputCodeLayout != null) {
            inputCodeLayout.setVisibility(inputNumStep ? View.GONE : View.VISIBLE);
        }
        if (inputNumLayout != null) {
            inputNumLayout.setVisibility(inputNumStep ? View.VISIBLE : View.GONE);
        }
        // The recipient line is rebuilt from the current input on every toggle: the
        // aw_email_send_to string, a space, then the typed address.
        if (phoneNumText != null) {
            phoneNumText.setVisibility(!inputNumStep ? View.VISIBLE : View.GONE);
            String text = ResourceUtil.getString("aw_email_send_to") + " " + phoneInput.getText().toString();
            receiverText.setText(text);
        }
        // Returning true for the back key consumes it, so the system back button cannot close the
        // dialog; other keys fall through.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
                    // 监听返回按钮
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
        );
    }

    public final void onBackClick(Dialog dialog, View view) {
        toggleInputStep();
    }

    /**
     * Resend button: the same address check as nextStep, but the observer gets false.
     */
    public final void sendCode(Dialog dialog, View v) {
        String text = phoneInput.getText().toString();
        if (Kits.checkEmail(text)) {
            SdkApiRequests.sendEmailCode(text, new RefreshCodeObserver(this, false, dialog));
        }
    }

    /**
     * Built on the main looper. The caller's dialog is handed over so it can be hidden and later
     * restored; the mode is 0.
     */
    public static void show(Activity activity, final Dialog dialog) {
        MainLooper.getInstance().post(() -> {
            EmailLoginDialog emailLoginDialog = new EmailLoginDialog();
            emailLoginDialog.showDialog(activity, dialog, false, 0);
        });
            }

    /**
     * Same as show, but forwards the caller's saveProgress flag, which reaches
     * EmailLoginCodeListener.
     */
    public static void showWithFlag(Activity activity, Dialog dialog, boolean saveProgress) {
        MainLooper.getInstance().post(() -> {
            EmailLoginDialog emailLoginDialog = new EmailLoginDialog();
            emailLoginDialog.showDialog(activity, dialog, saveProgress, 0);
        });
            }

    /**
     * No caller dialog, and the mode is 1 (switch account); these values reach EmailLoginCodeListener.
     */
    public static void showEmailLogin(Activity activity) {
        MainLooper.getInstance().post(() -> {
            EmailLoginDialog emailLoginDialog = new EmailLoginDialog();
            emailLoginDialog.showDialog(activity, null, false, 1);
        });
            }

    /**
     * Five taps within three seconds of the first tap toggle LogTool.isDebug. The window starts at
     * the first tap and later taps do not extend it. For example, taps at 0, 800, 1600, 2400 and
     * 2900 ms reach a count of 5 and toggle, while a tap 3100 ms after the window start begins a
     * new count of 1. After a toggle both fields reset, so the next tap opens a fresh window.
     */
    public final void onLogoTapped() {
        long currentTime = System.currentTimeMillis();
        if (lastClickTime == 0 || currentTime - lastClickTime > 3000) {
            lastClickTime = currentTime;
            clickCount = 1;
        } else {
            clickCount++;
        }

        if (clickCount == 5) {
            LogTool.isDebug = !LogTool.isDebug;
            Log.d(LogTool.TAG_PUBLIC, LogTool.isDebug ? "打开日志" : "关闭日志");
            clickCount = 0;
            lastClickTime = 0;
        }
    }

    public final void showDialog(Activity activity, Dialog awDialog, boolean saveProgress, int mode) {
        // This only matters when showDialog is called again on the same instance. The static entry
        // points always use a new instance, where dialog is still null.
        if (dialog != null) {
            dialog.dismiss();
        }

        // A style looked up by name and used as the window animation style.
        final int nullAnimationDialog = ResourceUtil.getStyleId(activity, "NullAnimationDialog");

        DialogBuilder builder = new DialogBuilder(activity, "aw_email_login",EmailLoginDialog.class.getName());
        builder.windowWidth = DensityUtil.dp2px(320);
        builder.animStyle = nullAnimationDialog;

        // iv_back returns to the email step. iv_back2, visible on the email step, shows the
        // caller's dialog again when there is one and posts OwnerDialogDismisser for this instance
        // 100 ms later.
        dialog = builder.setClickListener(ResourceUtil.getId(activity, "iv_back"), v -> {
            onBackClick(awDialog, v);
        })        .setClickListener(ResourceUtil.getId(activity, "iv_back2"), v -> {
            if (awDialog != null) {
                awDialog.show();
            }
            MainLooper.getInstance().postDelayed(new OwnerDialogDismisser(this), 100);
        })
                .setClickListener(ResourceUtil.getId(activity, "tv_login"), v -> {
                })
                .setClickListener(ResourceUtil.getId(activity, "tv_next"), v -> nextStep(awDialog, v))
                .setClickListener(ResourceUtil.getId(activity, "tv_send"), v -> sendCode(awDialog, v))
                .setClickListener(ResourceUtil.getId(activity, "tv_log"), v -> {
                    onLogoTapped();
                })
                .setClickListener(ResourceUtil.getId(activity, "iv_logo"), v -> {
                    onLogoTapped();
                }).build();

        dialog.show();

        // The caller's dialog is given to DialogDismisser 50 ms after this dialog is shown.
        MainLooper.getInstance().postDelayed(new DialogDismisser(awDialog), 50);

        // Lookups run after build(). Each id must exist in the aw_email_login layout, or
        // findViewById returns null and the setVisibility calls below throw.
        phoneInput = dialog.findViewById(ResourceUtil.getId(activity, "et_phone"));
        codeInput = dialog.findViewById(ResourceUtil.getId(activity, "et_code"));

        final TextView nextSend = dialog.findViewById(ResourceUtil.getId(activity, "tv_next"));
        nextSendHelper = new SendVerifyCodeUtil(nextSend);

        inputNumLayout = dialog.findViewById(ResourceUtil.getId(activity, "rl_input_num"));
        inputCodeLayout = dialog.findViewById(ResourceUtil.getId(activity, "rl_input_code"));

        //默认输入账号
        inputNumLayout.setVisibility(View.VISIBLE);
        // This starting state matches inputNumStep being true.
        inputCodeLayout.setVisibility(View.GONE);

        loginTitleText = dialog.findViewById(ResourceUtil.getId(activity, "tv_login_title"));

        final TextView reSend = dialog.findViewById(ResourceUtil.getId(activity, "tv_send"));
        resendHelper = new SendVerifyCodeUtil(reSend);
        phoneNumText = dialog.findViewById(ResourceUtil.getId(activity, "tv_phone_num"));

        backButton = dialog.findViewById(ResourceUtil.getId(activity, "iv_back"));
        backButton2 = dialog.findViewById(ResourceUtil.getId(activity, "iv_back2"));
        // The back arrows follow the flag: iv_back shows only on the code step and iv_back2 only
        // on the email step.
        backButton.setVisibility(inputNumStep ? View.GONE : View.VISIBLE);
        backButton2.setVisibility(!inputNumStep ? View.GONE : View.VISIBLE);

        receiverText = dialog.findViewById(ResourceUtil.getId(activity, "tv_send_receiver"));

        // When code entry completes, the listener receives the save-progress flag and the mode chosen
        // by the static show method.
        EmailLoginCodeListener emailLoginCodeListener = new EmailLoginCodeListener(this, saveProgress, mode);
        codeInput.setOnVCodeCompleteListener(emailLoginCodeListener);

        // Same back-key rule as in toggleInputStep, which installs it again on each step change.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            // 监听返回按钮
            return keyCode == KeyEvent.KEYCODE_BACK;
        }
        );


    }

}
