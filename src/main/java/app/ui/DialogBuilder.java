/*
 * Callers set the public size and style fields and register click listeners by view id, then call
 * build, which reads all of them only at that point. build creates the AwDialog with the chosen
 * style and inflates the named layout. It then attaches listeners to whichever ids exist, sizes
 * the window and registers the dialog.
 */
package app.ui;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zalnovio.sdk.util.ResourceUtil;

import dialog.DialogManager;

/**
 * Builds an AwDialog from a layout looked up by name and sets click listeners on its views. The
 * dialog is registered with DialogManager under the tag but not shown.
 */
public class DialogBuilder {

    /**
     * Window width in pixels; windowWidth is the same value under another name. 0 wraps the layout.
     */
    public int width;
    public int windowWidth;
    /**
     * Window height in pixels; 0 wraps the layout.
     */
    public int height;
    /**
     * The dialog's style; callers set it under one of these three names.
     */
    public int themeResId;
    public int animationStyle;
    public int animStyle;

    private final Activity activity;
    private final String layoutName;
    private final String tag;
    private final SparseArray<View.OnClickListener> clickListeners = new SparseArray<>();

    public DialogBuilder(Activity activity, String layoutName, String tag) {
        this.activity = activity;
        this.layoutName = layoutName;
        this.tag = tag;
    }

    public DialogBuilder setClickListener(int viewId, View.OnClickListener listener) {
        clickListeners.put(viewId, listener);
        return this;
    }

    public AwDialog build() {
        // Priority is themeResId, then animationStyle, then animStyle; for example themeResId 0
        // and animationStyle 5 gives 5, and all zeros gives 0.
        int style = themeResId != 0 ? themeResId : animationStyle != 0 ? animationStyle : animStyle;
        AwDialog dialog = new AwDialog(activity, style, tag);
        // The title feature has to be requested before setContentView, as Android requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(ResourceUtil.getLayoutId(activity, layoutName));
        // Ids missing from the layout are skipped silently; a later setClickListener call for the
        // same id replaces the earlier listener.
        for (int i = 0; i < clickListeners.size(); i++) {
            View view = dialog.findViewById(clickListeners.keyAt(i));
            if (view != null) {
                view.setOnClickListener(clickListeners.valueAt(i));
            }
        }
        // width takes priority over windowWidth; for example width 0 and windowWidth 600 gives
        // 600, and both 0 wraps the content.
        int w = width != 0 ? width : windowWidth;
        dialog.getWindow().setLayout(w != 0 ? w : WindowManager.LayoutParams.WRAP_CONTENT,
                height != 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT);
        // Registered here, and registered again by AwDialog.show when the dialog is shown.
        DialogManager.addDialog(dialog);
        return dialog;
    }
}
