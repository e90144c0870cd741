// Stand-in for the Facebook Android SDK (com.facebook.login.LoginManager): a login starts an activity for
// result (request code 64206) that nothing answers; the host's onActivityResult, passed to the
// CallbackManager, then delivers success for the account set with FacebookSdk.setAccount, or cancel.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Starts Facebook logins and keeps the current access token.
 */
public class LoginManager {
    public static final int LOGIN_REQUEST_CODE = 64206;
    private static final LoginManager instance = new LoginManager();
    /** Permissions of the login waiting for its result; null when none waits. */
    private List<String> pendingPermissions;

    LoginManager() {
    }

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        // The returned intent is ignored here and the token comes from FacebookSdk's account,
        // while the real SDK reads the login outcome from that intent.
        callbackManager.registerCallback(LOGIN_REQUEST_CODE, (resultCode, data) -> onResult(resultCode, callback));
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        synchronized (this) {
            pendingPermissions = new ArrayList<>(permissions);
        }
        activity.startActivityForResult(new Intent("com.facebook.login.LOGIN"), LOGIN_REQUEST_CODE);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    private boolean onResult(int resultCode, FacebookCallback<LoginResult> callback) {
        List<String> permissions;
        synchronized (this) {
            permissions = pendingPermissions;
            pendingPermissions = null;
        }
        if (permissions == null) return false;
        String account = FacebookSdk.getAccount();
        if (account == null || resultCode != Activity.RESULT_OK) {
            callback.onCancel();
            return true;
        }
        AccessToken token = new AccessToken("token-" + account + "-" + String.join(",", permissions), account);
        AccessToken.setCurrentAccessToken(token);
        callback.onSuccess(new LoginResult(token));
        return true;
    }
}
