/*
 * A Dialog that registers itself with DialogManager each time it is shown and unregisters just
 * before it is dismissed.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;

import dialog.DialogManager;

/**
 * A dialog built by DialogBuilder. DialogManager holds it, under its tag, from show until dismiss.
 */
public class AwDialog extends Dialog {

    /**
     * The class name of the screen that built it.
     */
    public final String tag;

    public AwDialog(Context context, int themeResId, String tag) {
        super(context, themeResId);
        this.tag = tag;
    }

    @Override
    public void show() {
        super.show();
        // Registration follows super.show, so the dialog is added only after it has been shown.
        DialogManager.addDialog(this);
    }

    @Override
    public void dismiss() {
        // Removal comes before super.dismiss, so the manager has already dropped the dialog while
        // dismissal runs.
        DialogManager.removeDialog(this);
        super.dismiss();
    }
}
