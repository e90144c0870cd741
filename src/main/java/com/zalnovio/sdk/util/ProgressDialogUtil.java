/*
 * Keeps one loading dialog for the SDK's current activity (AwInSDK.mActivity) and reuses it across
 * show calls until close clears it. Every show overload funnels into the five-argument show. That
 * method picks the dialog style only when it first creates the dialog, then on each call updates
 * the cancel behaviour and both text lines. translucentLoadingDialog is the same object as
 * loadingDialog, cast; show sets it and close clears the two together. show() and close() repost
 * themselves to the main thread.
 */
package com.zalnovio.sdk.util;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.ui.view.progress.TranslucentLoadingDialog;

/**
 * 进度条
 */
public class ProgressDialogUtil {

    /**
     * Eager singleton, so every caller shares the same dialog.
     */
    private static final ProgressDialogUtil INSTANCE = new ProgressDialogUtil();

    private Dialog loadingDialog;

    private TranslucentLoadingDialog translucentLoadingDialog;

    /**
     * Style keys are compared with equals: any progressBarType other than TRANSLUCANT, including
     * unknown strings, gets the DEFAULT treatment.
     */
    private final String DEFAULT = "default";

    private final String TRANSLUCANT = "translucant";

    private ProgressDialogUtil() {
    }

    public static ProgressDialogUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Both fields are cleared even when the context is already destroyed and dismiss is skipped.
     * The next show then builds a fresh dialog. Like show(), it moves itself onto the main thread.
     */
    public void close() {
        if (!Kits.isOnMainThread()) {
            MainLooper.getInstance().post(this::close);
            return;
        }
        if (loadingDialog != null) {
            if (!ContextUtil.isDestroy(loadingDialog.getContext())) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    LogTool.e("ProgressDialogUtil", e);
                }
            }
            loadingDialog = null;
            translucentLoadingDialog.stop();
            translucentLoadingDialog = null;

        }
    }

    /**
     * This affects only the dialog currently held. Called before show or after close, it does
     * nothing, and the next show builds a dialog without the listener.
     */
    public void setDismissListener(DismissListener dismissListener) {
        if (loadingDialog != null) {
            ((TranslucentLoadingDialog) loadingDialog).setDismissListener(dismissListener);
        }
    }

    /**
     * This is the only show overload that moves itself onto the main thread. The others must be
     * called from it.
     */
    public void show() {
        if (Kits.isOnMainThread()) {
            show(true);
        } else {
            MainLooper.getInstance().post(() -> show(true));
        }
    }

    /**
     * Uses the DEFAULT type, with the same value for cancelable and for cancel-on-touch-outside.
     */
    public void show(boolean cancel) {
        show(null, cancel, cancel, DEFAULT, null);
    }

    /**
     * The back key can cancel but a touch outside cannot; the DEFAULT type means newText is
     * applied rather than cleared.
     */
    public void show(String text, String newText) {
        show(text, true, false, DEFAULT, newText);
    }

    public void show(boolean cancel, boolean cancelTouchOutside) {
        show(null, cancel, cancelTouchOutside, TRANSLUCANT, null);
    }

    public void show(String text) {
        show(text, true, true, TRANSLUCANT, null);
    }

    public void show(String text, boolean cancel, boolean cancelTouchOutside) {
        show(text, cancel, cancelTouchOutside, TRANSLUCANT, null);
    }

    public void show(boolean cancel, String progressBarType) {
        show(null, cancel, cancel, progressBarType, null);
    }

    public void show(String text, boolean cancel, boolean cancelTouchOutside, String progressBarType, String newText) {
        final Activity activity = AwInSDK.mActivity;
        // With no activity or a destroyed one, nothing is shown and the held dialog is left as it
        // is.
        if (!ContextUtil.isDestroy(activity) && null != activity) {
            if (null == progressBarType) {
                progressBarType = DEFAULT;
            }

            //初始化进度条
            if (loadingDialog == null) {
                if (progressBarType.equals(TRANSLUCANT)) {
                    loadingDialog = new TranslucentLoadingDialog(activity);
                } else {
                    loadingDialog = new TranslucentLoadingDialog(activity, ResourceUtil.getStyleId(activity, "aw_dialog_custom_no_black_bg"));
                }
            }
            loadingDialog.setCancelable(cancel);
            loadingDialog.setCanceledOnTouchOutside(cancelTouchOutside);

            translucentLoadingDialog = (TranslucentLoadingDialog) loadingDialog;
            if (progressBarType.equals(TRANSLUCANT)) {
                translucentLoadingDialog.setNewTextGone(true);
            }
            // A text equal to "translucant" is treated like an empty one and clears the label.
            if (!TextUtils.isEmpty(text) && !text.equals(TRANSLUCANT)) {
                translucentLoadingDialog.setText(text);
            } else {
                translucentLoadingDialog.setText("");
            }

            // For TRANSLUCANT the second line is always cleared, even when newText is passed.
            if (!TextUtils.isEmpty(newText) && !progressBarType.equals(TRANSLUCANT)) {
                translucentLoadingDialog.setNewText(newText);
            } else {
                translucentLoadingDialog.setNewText("");
            }
            // A closing activity skips show, and any exception thrown by show is only logged, so
            // the caller never sees a failure.
            if (!activity.isFinishing()) {
                try {
                    loadingDialog.show();
                } catch (Exception e) {
                    LogTool.e(e.getMessage());
                }

            }
        }
    }

    /**
     * Callback handed to the dialog through setDismissListener; the dialog class decides when
     * dismiss() is invoked.
     */
    public interface DismissListener {

        void dismiss();

    }

}
