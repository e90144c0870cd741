/*
 * Provides the blocking retry dialog used by both the config failure and the guest-login failure.
 * show builds it on AwInSDK.mActivity. Its single button first closes every dialog under the tag,
 * then runs the supplied retry, so a retry that fails again can post a fresh dialog.
 */
package app.account;

import android.app.Activity;
import android.widget.TextView;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.util.DensityUtil;
import com.zalnovio.sdk.util.MainLooper;
import com.zalnovio.sdk.util.ProgressDialogUtil;
import com.zalnovio.sdk.util.ResourceUtil;

import app.account2.SdkInitializer;
import app.ui.AwDialog;
import app.ui.DialogBuilder;
import dialog.DialogManager;

/**
 * Shown when the SDK config could not be loaded: a message and a button that loads it again (a
 * new failure shows the dialog again). It cannot be dismissed otherwise.
 */
public final class SdkConfigRetryDialog {

    public static void postRegainDialog(String message) {
        MainLooper.getInstance().post(() -> show("aw_dialog_regain_sdk_config", SdkConfigRetryDialog.class.getName(),
                message, () -> {
                    // Shown before the load starts, so the wait stays covered until the
                    // subscriber's base class closes it.
                    ProgressDialogUtil.getInstance().show();
                    SdkInitializer.loadSdkConfig(true, new SdkConfigSubscriber());
                }));
    }

    /**
     * A tip dialog (tag = its screen) replacing any shown under the same tag; tv_regain dismisses it
     * and runs retry.
     */
    static void show(String layout, String tag, String message, Runnable retry) {
        // Read at call time, so the dialog attaches to whichever activity the SDK holds when the
        // task runs; both callers post to the main looper first.
        Activity activity = AwInSDK.mActivity;
        DialogManager.closeDialogs(tag);
        DialogBuilder builder = new DialogBuilder(activity, layout, tag);
        builder.width = DensityUtil.dp2px(320);
        AwDialog dialog = builder.setClickListener(ResourceUtil.getId(activity, "tv_regain"), v -> {
            DialogManager.closeDialogs(tag);
            retry.run();
        }).build();
        ((TextView) dialog.findViewById(ResourceUtil.getId(activity, "error_tip"))).setText(message);
        dialog.setCancelable(false);
        dialog.show();
    }
}
