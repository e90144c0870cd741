/*
 * Loading dialog whose views are looked up by resource name in the constructor and kept in final
 * fields. show restarts the spin animation each time and stop clears it. The two text setters show
 * or hide their line depending on whether the text is empty.
 */
package com.zalnovio.sdk.ui.view.progress;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.zalnovio.sdk.util.ProgressDialogUtil;
import com.zalnovio.sdk.util.ResourceUtil;

/**
 * The loading dialog (layout aw_loadingdialog_layout): a spinning icon, a message line and a
 * second line that can be hidden.
 */
public class TranslucentLoadingDialog extends Dialog {

    private final View spinner;
    private final TextView msgText;
    private final TextView newText;

    /**
     * Dims what lies behind it.
     */
    public TranslucentLoadingDialog(Activity activity) {
        // The no-animation dialog style is resolved by name from the app's resources.
        this(activity, ResourceUtil.getStyleId(activity, "NullAnimationDialog"));
    }

    public TranslucentLoadingDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        // Must come before setContentView, because Android throws if a window feature is requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceUtil.getLayoutId(activity, "aw_loadingdialog_layout"));
        spinner = findViewById(ResourceUtil.getId(activity, "aw_common_empty_progressbar_iv"));
        msgText = findViewById(ResourceUtil.getId(activity, "loadingdialog_msg"));
        newText = findViewById(ResourceUtil.getId(activity, "aw_tv_loading"));
    }

    @Override
    public void show() {
        super.show();
        // Started after super.show so that the view is attached, and started again on every show
        // because stop clears it.
        spinner.startAnimation(AnimationUtils.loadAnimation(getContext(), ResourceUtil.getAnimId(getContext(), "aw_anim_refresh")));
    }

    /**
     * Stops the spinning icon.
     */
    public void stop() {
        spinner.clearAnimation();
    }

    public void setDismissListener(ProgressDialogUtil.DismissListener listener) {
        setOnDismissListener(dialog -> listener.dismiss());
    }

    public void setNewTextGone(boolean gone) {
        newText.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    public void setText(String text) {
        msgText.setText(text);
        // Null or empty text hides the line, so callers clear it by passing "".
        msgText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setNewText(String text) {
        newText.setText(text);
        // Here visibility follows the text, overriding any earlier setNewTextGone call.
        newText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
