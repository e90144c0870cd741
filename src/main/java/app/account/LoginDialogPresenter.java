/*
 * Posts to the main looper and reuses SdkConfigRetryDialog.show with the base tip layout, so a
 * newer message replaces any older dialog under the same tag.
 */
package app.account;

import com.zalnovio.sdk.util.MainLooper;

import app.account2.LoginHelper;

/**
 * Shown when the automatic guest login failed: a message and a button that tries the guest login
 * again.
 */
public final class LoginDialogPresenter {

    public static void postRegainDialog(String message) {
        MainLooper.getInstance().post(() -> SdkConfigRetryDialog.show("aw_tip_base_dialog",
                LoginDialogPresenter.class.getName(), message, LoginHelper::guestLogin));
    }
}
