/*
 * Asks the user to confirm an account switch and, on confirm, logs out through SdkApiRequests with
 * a logout type. Both static helpers post to the main looper and build a new instance there. The
 * confirm button's listener captures the type passed in. The logo and log text also feed
 * toggleDebugLog, which keeps clickCount and lastClickTime between taps.
 */
package app.account;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import ads.report.SdkApiRequests;
import app.ui.AwDialog;
import app.ui.DialogBuilder;

import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.ui.present.DataCenterReportPresent;
import com.zalnovio.sdk.util.DensityUtil;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.MainLooper;
import com.zalnovio.sdk.util.ResourceUtil;

public final class SwitchAccountDialog {

    public AwDialog dialog;
    public int clickCount;
    public long lastClickTime;
    /**
     * Taken from AwInSDK.mActivity when the instance is built, which for the static helpers
     * happens inside the posted runnable.
     */
    public final Activity activity;

    public SwitchAccountDialog() {
        this.clickCount = 0;
        this.lastClickTime = 0L;
        this.activity = AwInSDK.mActivity;
    }

    public static void showSwitchAccount() {
        MainLooper.getInstance().post(new Runnable() {
            public final void run() {
                (new SwitchAccountDialog()).showSwitchDialog(0);
            }
        });
    }

    public static void showSwitchAccountWithType(final int logoutType) {
        MainLooper.getInstance().post(new Runnable() {
            public final void run() {
                (new SwitchAccountDialog()).showSwitchDialog(logoutType);
            }
        });
    }

    public final void onCancelClick(View v) {
        DataCenterReportPresent.eventReport("app_switch_account_cancel");
        AwDialog currentDialog = this.dialog;
        if (currentDialog != null) {
            currentDialog.dismiss();
        }

    }

    // Five taps within three seconds toggle debug logging
    public final void toggleDebugLog() {
        long currentTimeMillis = System.currentTimeMillis();
        if (lastClickTime != 0L && currentTimeMillis - lastClickTime <= 3000L) {
            // As in LoginDialog, counted taps do not move lastClickTime, so all five taps must
            // fall within 3000 ms of the first. A tap 3001 ms or more after the first restarts the
            // count at one.
            ++this.clickCount;
        } else {
            this.lastClickTime = currentTimeMillis;
            this.clickCount = 1;
        }

        if (this.clickCount == 5) {
            LogTool.isDebug ^= true;
            Log.d(LogTool.TAG_PUBLIC, LogTool.isDebug ? "打开日志" : "关闭日志");
            this.clickCount = 0;
            this.lastClickTime = 0L;
        }
    }

    public final void onConfirmClick(int logoutType, View view) {
        DataCenterReportPresent.eventReport("app_switch_account_yes");
        // 0 means no type was given. Example: showSwitchAccount passes 0 and logs out with
        // SWITCH_ACCOUNT, while a nonzero type such as 3 is passed through unchanged.
        if (logoutType != 0) {
            SdkApiRequests.logout(logoutType);
        } else {
            SdkApiRequests.logout(Constants.LogoutType.SWITCH_ACCOUNT);
        }

        // The dialog closes after the logout request has been started.
        AwDialog currentDialog = this.dialog;
        if (currentDialog != null) {
            currentDialog.dismiss();
        }

    }


    public final void showSwitchDialog(int logoutType) {
        // The static helpers always use a new instance, so dialog is null here on those paths.
        AwDialog currentDialog = this.dialog;
        if (currentDialog != null) {
            currentDialog.dismiss();
        }

        DataCenterReportPresent.eventReport("app_switch_account");
       DialogBuilder builder = new DialogBuilder(activity, "aw_dialog_switch_account_tip", SwitchAccountDialog.class.getName());
       builder.width = DensityUtil.dp2px(320);
       currentDialog = builder.setClickListener(ResourceUtil.getId(activity, "tv_cancel"), this::onCancelClick).setClickListener(ResourceUtil.getId(activity, "tv_confirm"), new View.OnClickListener() {
            public final void onClick(View view) {
                // logoutType is captured from showSwitchDialog, so each dialog confirms with the
                // type it was opened with.
                onConfirmClick(logoutType, view);
            }
        }).setClickListener(ResourceUtil.getId(activity, "switch_iv_logo"), new View.OnClickListener() {
            public final void onClick(View it) {
                toggleDebugLog();
            }
        }).setClickListener(ResourceUtil.getId(activity, "switch_tv_log"), new View.OnClickListener() {
            public final void onClick(View it) {
                toggleDebugLog();
            }
        }).build();
        currentDialog.show();
        this.dialog = currentDialog;
    }

}
