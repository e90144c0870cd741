/*
 * Runnable that dismisses the dialog given at construction when run, and does nothing if that
 * dialog is null.
 */
package app.account;

import android.app.Dialog;

public final class DialogDismisser implements Runnable {

    public final Dialog dialog;

    public DialogDismisser(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
