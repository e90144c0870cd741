/*
 * Routes a chosen login type name to the matching provider login. The list in LoginDialog calls
 * onItemClick for the save-progress case. The static startLogin can also be called directly with
 * another fromType, and both paths share one switch keyed by the type string.
 */
package app.account;

import android.app.Activity;
import android.app.Dialog;

import com.zalnovio.sdk.ui.view.recycler.RecyclerItemCallback;

import app.vk.VkLoginHelper;
import facebook.FacebookLogin;
import firebase.GoogleLogin;
import firebase.GooglePlayLogin;

/**
 * Clicks of the save-progress chooser (LoginDialog): each login type starts its provider login with
 * type 3. startLogin with type 4 is the switch-account path.
 */
public final class LoginTypeClickListener extends RecyclerItemCallback {

    /**
     * Read at click time for its dialog, over which the email case shows the email dialog.
     */
    public final LoginDialog owner;
    public final Activity activity;

    public LoginTypeClickListener(LoginDialog owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, Object model, int tag, Object holder) {
        // The item model must be the login type string; position, tag and holder are not used.
        startLogin(activity, owner.dialog, (String) model, 3);
    }

    /**
     * Starts the login of one type with fromType 3 (save progress) or 4 (switch account). Email opens
     * the email dialog in save-progress mode (3, over the given dialog) or in switch mode (4).
     */
    public static void startLogin(Activity activity, Dialog dialog, String type, int fromType) {
        // An unknown type matches no case and starts nothing. Google Play login is the only one
        // called without the activity.
        switch (type) {
            case "LOGIN_FACEBOOK":
                FacebookLogin.login(activity, fromType);
                break;
            case "LOGIN_GOOGLE":
                GoogleLogin.login(activity, fromType);
                break;
            case "LOGIN_GOOGLE_PLAY":
                GooglePlayLogin.login(fromType);
                break;
            case "LOGIN_VK":
                VkLoginHelper.startLogin(activity, fromType);
                break;
            case "LOGIN_EMAIL":
                if (fromType == 3) EmailLoginDialog.showWithFlag(activity, dialog, true);
                else EmailLoginDialog.showEmailLogin(activity);
                break;
        }
    }
}
