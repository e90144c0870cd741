/*
 * Runs the confirm-or-cancel step shown when a login belongs to another game account.
 * showOnMainThread builds a fresh instance on the main thread, and showDialog reports an event and
 * wires four views. Each button reports its own event before acting: confirm starts the login
 * matching the type code and dismisses, while cancel dismisses and, for email, also clears
 * DialogManager. The logo and log views feed a tap counter that flips LogTool.isDebug.
 */
package app.account;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.net.Api;
import com.zalnovio.sdk.net.frame.XApi;
import com.zalnovio.sdk.ui.present.DataCenterReportPresent;
import com.zalnovio.sdk.util.DensityUtil;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.MainLooper;
import com.zalnovio.sdk.util.ProgressDialogUtil;
import com.zalnovio.sdk.util.ResourceUtil;

import app.account2.EmailLoginTask;
import app.account2.LoginHelper;
import app.account2.LoginObserver;
import app.ui.AwDialog;
import app.ui.DialogBuilder;
import dialog.DialogManager;

import java.util.HashMap;

/**
 * @function 切换账号dialog: a provider login (or email code) that belongs to another game account;
 * confirm logs in to that account.
 */
public final class SwitchToBoundAccountDialog {

    public AwDialog dialog;
    /**
     * Taps counted in the current window; reset to 0 after each toggle.
     */
    public int tapCount = 0;
    /**
     * Start of the current tap window in milliseconds, or 0 when none is open.
     */
    public long lastTapTime = 0;
    /**
     * Taken from AwInSDK.mActivity when the instance is created, which happens inside the posted
     * task; showDialog builds on it.
     */
    public final Activity activity = AwInSDK.mActivity;

    /**
     * Each call builds a fresh instance, so the dismiss at the top of showDialog only matters when
     * one instance is shown twice.
     */
    public static void showOnMainThread(int type, String account, String code) {
        MainLooper.getInstance().post(() -> new SwitchToBoundAccountDialog().showDialog(type, account, code));
    }

    /**
     * type, account and code are kept only in the click lambdas, which pass them on to the
     * handlers.
     */
    public final void showDialog(int type, String account, String code){
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        DataCenterReportPresent.eventReport("app_switch_account");
        DialogBuilder builder = new DialogBuilder(activity, "aw_dialog_switch_fire_account_tip", SwitchToBoundAccountDialog.class.getName());
        builder.width = DensityUtil.dp2px(320);
        // The confirm button always passes isSameAccount as true. Both logo and log views feed the
        // same debug tap counter.
        this.dialog = builder.setClickListener(ResourceUtil.getId(activity, "tv_cancel"), v -> onCancelClick(type, v))
                .setClickListener(ResourceUtil.getId(activity, "tv_confirm"), v -> onConfirmClick(type, account, code,true, v))
                .setClickListener(ResourceUtil.getId(activity, "switch_iv_logo"), v -> onDebugTap())
                .setClickListener(ResourceUtil.getId(activity, "switch_tv_log"), v -> onDebugTap())
                .build();
        this.dialog.show();
    }

    /**
     * Type 3 is the email path; cancelling it clears every dialog DialogManager holds, not only
     * this one.
     */
    public final void onCancelClick(int type, View view) {
        DataCenterReportPresent.eventReport("app_switch_account_cancel");
        if (type == Constants.LoginTypeApi.EMAIL) {
            DialogManager.clearAllDialogs();
        }
        // dialog is null only if showDialog has not run on this instance.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * type picks the login path: 1, 2 and 4 send account as a channel token, 3 runs an email login
     * with code. Any other value shows no progress and only reports and dismisses.
     */
    public final void onConfirmClick(int type, String account, String code, boolean isSameAccount, View view) {
        DataCenterReportPresent.eventReport("app_switch_account_yes");
        // The type constants come from Constants.LoginTypeApi. The three channel cases differ only
        // in the name passed to buildTokenParams.
        switch (type) {
            case Constants.LoginTypeApi.FACEBOOK:
                // The progress dialog is shown before the request starts; nothing in this method
                // hides it.
                ProgressDialogUtil.getInstance().show();
                // The account string is sent as the Facebook token, and LoginObserver receives the
                // channel-login result.
                HashMap<String, Object> facebookParams = LoginHelper.buildTokenParams(account, "", "LOGIN_FACEBOOK");
                Api.getApiService()
                        .channelLogin(facebookParams)
                        .compose(XApi.getApiTransformer())
                        .compose(XApi.getScheduler())
                        .subscribe(new LoginObserver());
                break;
            case Constants.LoginTypeApi.GOOGLE:
                ProgressDialogUtil.getInstance().show();
                // Same request as the Facebook case with the Google channel name.
                HashMap<String, Object> googleParams = LoginHelper.buildTokenParams(account, "", "LOGIN_GOOGLE");
                Api.getApiService()
                        .channelLogin(googleParams)
                        .compose(XApi.getApiTransformer())
                        .compose(XApi.getScheduler())
                        .subscribe(new LoginObserver());
                break;
            case Constants.LoginTypeApi.EMAIL:
                ProgressDialogUtil.getInstance().show();
                // Unlike the other cases, this one posts a task to the main looper rather than
                // calling the API directly.
                EmailLoginTask emailLoginTask = new EmailLoginTask(account,code,isSameAccount);
                MainLooper.getInstance().post(emailLoginTask);
                break;
            case Constants.LoginTypeApi.VK:
                ProgressDialogUtil.getInstance().show();
                // Same request as the Facebook case with the VK channel name.
                HashMap<String, Object> vkParams = LoginHelper.buildTokenParams(account, "", "LOGIN_VK");
                Api.getApiService()
                        .channelLogin(vkParams)
                        .compose(XApi.getApiTransformer())
                        .compose(XApi.getScheduler())
                        .subscribe(new LoginObserver());
                break;
        }
        // Reached for every type, so the dialog closes as soon as the login has been started.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    // Five taps within three seconds toggle debug logging
    public final void onDebugTap(){
        long curTime = System.currentTimeMillis();
        // The window is measured from the first tap: later taps do not move lastTapTime, so all
        // five must land within 3000 ms of it. Counts live on this instance and start over with
        // each new dialog.
        if (lastTapTime == 0 || curTime - lastTapTime > 3000) {
            lastTapTime = curTime;
            tapCount = 1;
        } else {
            tapCount++;
        }
        // Taps at 0, 600, 1400, 2200 and 2900 ms count 1 to 5 and toggle here. If the fifth came
        // at 3100 ms instead, it would start a new window with count 1.
        if (tapCount == 5) {
            LogTool.isDebug = !LogTool.isDebug;
            Log.d(LogTool.TAG_PUBLIC,LogTool.isDebug ? "打开日志" : "关闭日志");
            // Reset so a sixth tap starts a new sequence instead of toggling again.
            tapCount = 0;
            lastTapTime = 0;
        }
    }
}
