/*
 * Keeps a process-wide list of AwDialog instances, added through addDialog and removed through
 * removeDialog, and closes them by tag. closeDialogs walks a copy-on-write snapshot, so a dialog
 * removed during the loop does not disturb the iteration. The helpers close fixed groups, using
 * class names as tags.
 */
package dialog;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.account.EmailUnbindDialog;
import app.account.EmailBindDialog;
import app.account.EmailLoginDialog;
import app.account.LoginDialog;
import app.account.PhoneLoginDialog;
import app.ui.AwDialog;

/**
 * Holds every AwDialog from build (or show) until dismiss, each under its tag, so a group of
 * screens can be closed at once.
 */
public class DialogManager {

    public static final CopyOnWriteArrayList<AwDialog> dialogStack = new CopyOnWriteArrayList<>();

    public static void addDialog(AwDialog dialog) {
        // addIfAbsent keeps one entry per dialog even when it is added both at build and at show.
        dialogStack.addIfAbsent(dialog);
    }

    public static void removeDialog(AwDialog dialog) {
        dialogStack.remove(dialog);
    }

    /**
     * Dismisses the dialogs whose tag is one of tags; with no tags, every dialog.
     */
    public static void closeDialogs(String... tags) {
        List<String> closing = Arrays.asList(tags);
        for (AwDialog dialog : dialogStack) {
            // An empty tag list matches every dialog. Otherwise tags are compared with equals, so
            // a dialog's tag must be the full class name the helpers pass.
            if (closing.isEmpty() || closing.contains(dialog.tag)) {
                dialog.dismiss();
            }
        }
    }

    public static void closeLoginDialogs() {
        closeDialogs(PhoneLoginDialog.class.getName(), EmailLoginDialog.class.getName(), LoginDialog.class.getName());
    }

    public static void closeEmailBindDialogs() {
        closeDialogs(EmailBindDialog.class.getName(), EmailUnbindDialog.class.getName());
    }

    public static void clearAllDialogs() {
        closeDialogs();
    }
}
