// Stand-in for the VK Android SDK 2.x (com.vk.api.sdk.VK): no VK service is reached. login starts an
// activity for result (request code 282) that nothing answers; the host's onActivityResult, passed to
// VK.onActivityResult, then logs in as the account set with setAccount, or fails with AUTH_CANCELED.
package com.vk.api.sdk;

import android.app.Activity;
import android.content.Intent;

import com.vk.api.sdk.auth.VKAccessToken;
import com.vk.api.sdk.auth.VKAuthCallback;
import com.vk.api.sdk.auth.VKScope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * VK login and session; the account a login answers with is set by a run or a test.
 */
public final class VK {
    public static final int LOGIN_REQUEST_CODE = 282;
    private static volatile String account;
    /** Scopes of the login waiting for its result; null when none waits. */
    private static List<VKScope> pendingScopes;

    private VK() {
    }

    /** Sets the account the user logs in as (null: the user cancels). For runs and tests. */
    public static void setAccount(String account) {
        VK.account = account;
    }

    /**
     * Drops the handler, so it is never called, while the SDK keeps it and calls it when a token
     * expires.
     */
    public static void addTokenExpiredHandler(VKTokenExpiredHandler handler) {
    }

    public static void login(Activity activity, Collection<VKScope> scopes) {
        synchronized (VK.class) {
            pendingScopes = new ArrayList<>(scopes);
        }
        activity.startActivityForResult(new Intent("com.vk.api.sdk.LOGIN"), LOGIN_REQUEST_CODE);
    }

    /** Returns true when the result belonged to a VK login; the outcome goes to the callback. */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data, VKAuthCallback callback) {
        List<VKScope> scopes;
        synchronized (VK.class) {
            if (requestCode != LOGIN_REQUEST_CODE || pendingScopes == null) return false;
            scopes = pendingScopes;
            pendingScopes = null;
        }
        // The result Intent is ignored: the SDK reads the token from it, while here setAccount
        // decides the outcome.
        String picked = account;
        if (picked == null || resultCode != Activity.RESULT_OK) {
            callback.onLoginFailed(VKAuthCallback.AUTH_CANCELED);
            return true;
        }
        // A numeric account is the VK user id itself; any other name gets a positive id made from it.
        int userId = picked.matches("\\d{1,9}") ? Integer.parseInt(picked) : picked.hashCode() & 0x7fffffff;
        callback.onLogin(new VKAccessToken(userId, "token-" + picked + "-" + scopes));
        return true;
    }

    public static void logout() {
    }
}
