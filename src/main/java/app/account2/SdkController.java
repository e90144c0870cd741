/*
 * Holds the SDK's login state in static volatile flags and moves it through three entry points.
 * onSdkReady picks the first login path, onLoginSuccess records a signed-in user and notifies the
 * game, and logout clears the user and notifies with a reason code. requireLogin reads isLoggedIn,
 * which onLoginSuccess sets to true and logout sets to false.
 */
package app.account2;

import android.app.Activity;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.bean.LoginResultBean;
import com.zalnovio.sdk.net.Api;
import com.zalnovio.sdk.net.frame.XApi;
import com.zalnovio.sdk.util.HttpUtil;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.MD5Util;
import com.zalnovio.sdk.util.MainLooper;
import com.zalnovio.sdk.util.ProgressDialogUtil;
import com.zalnovio.sdk.util.SPUtils;

import java.util.HashMap;

import ads.report.SdkApiRequests;
import app.account.PhoneLoginDialog;
import app.callback.CallbackNotifier;
import dialog.DialogManager;
import firebase.FirebaseInit;
import firebase.GooglePlayLogin;
import gamedata.SocketReporter;

/**
 * The login state of the SDK and its moves: the automatic login once the SDK is ready, a login
 * success (the user is saved and the game told) and a logout.
 */
public abstract class SdkController {

    /**
     * Volatile, so a change made on one thread is seen on the others.
     */
    public static volatile boolean isLoggedIn;
    /** The config's jump_login: log in without the login page. */
    public static volatile boolean isAutoLogin;
    /** The config's jump_login_type: LOGIN_VISITOR or LOGIN_GOOGLE_PLAY. */
    public static volatile String loginType;
    /** True while the automatic login goes through Google Play Games (its failure falls back to guest). */
    public static volatile boolean isGooglePlayLogin;
    public static volatile boolean isSdkReady;
    /** True until onSdkReady has run once. */
    public static volatile boolean needsInit = true;

    /**
     * True when no user is logged in.
     */
    public static boolean requireLogin() {
        return !isLoggedIn;
    }

    /**
     * The start after the config and the permission step, once: event uploads begin, then a cached
     * user logs in again (user/refresh), else the config's automatic login (guest or Google Play
     * Games), else the login page.
     */
    public static void onSdkReady() {
        needsInit = false;
        SdkApiRequests.startPeriodicTasks(SPUtils.getSdkConfig());
        LoginResultBean.DataBean user = SPUtils.getUserInfo();
        // A stored user counts only with a non-empty token; otherwise the automatic or manual
        // login paths below are taken.
        if (user != null && !Kits.Empty.check(user.token)) {
            HashMap<String, Object> params = HttpUtil.getBaseParamsMap();
            params.put("token", user.token);
            // The token is added before signing, so the signature covers it, and sign is added
            // afterwards, so it is not part of its own input. The sorted parameters are joined by
            // HttpUtil.getParamStr, APP_KEY is appended, and the result is MD5-hashed.
            params.put("sign", MD5Util.md5Encode(HttpUtil.getParamStr(Kits.sortMapByKey(params)) + Constants.APP_KEY));
            Api.getApiService().refreshToken(params).compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler()).subscribe(new LoginCallback());
        } else if (!isAutoLogin) {
            showLoginPage(AwInSDK.mActivity);
        } else if (Constants.LoginType.LOGIN_GOOGLEPLAY.equals(loginType)) {
            isGooglePlayLogin = true;
            GooglePlayLogin.login(0);
            // Without Play Games (library, app id or client id) nothing starts: log in as guest.
            if (!GooglePlayLogin.FLAG_INIT) {
                isGooglePlayLogin = false;
                LoginHelper.guestLogin();
            }
        } else {
            LoginHelper.guestLogin();
        }
    }

    /**
     * Saves the user, closes the login screens and tells the game (onBindResult when the same
     * account was updated, reloadType "2", else onLoginSuccess).
     */
    public static void onLoginSuccess(LoginResultBean.DataBean data) {
        isLoggedIn = true;
        // Cleared so the Google Play fallback flag does not outlive this login.
        isGooglePlayLogin = false;
        SPUtils.saveUserInfo(data);
        SocketReporter.sendLogin();
        ProgressDialogUtil.getInstance().close();
        DialogManager.closeLoginDialogs();
        // reloadType decides the code: "2" gives 2, and anything else, null included, gives 1,
        // since equals is called on the literal and tolerates null.
        CallbackNotifier.notifyLogin(data, "2".equals(data.reloadType) ? 2 : 1);
        FirebaseInit.initAndFetchToken();
    }

    /**
     * Clears the user and tells the game onLogout(reason) (Constants.LogoutType); with showLogin the
     * login page follows.
     */
    public static void logout(int reason, boolean showLogin) {
        // Set false first, so requireLogin already reports true while the game handles the
        // notification.
        isLoggedIn = false;
        SPUtils.saveUserInfo(null);
        CallbackNotifier.notifyLogin(null, reason);
        if (showLogin) {
            showLoginPage(AwInSDK.mActivity);
        }
    }

    public static void showLoginPage(Activity activity) {
        // Posted to the main looper, so callers on other threads reach the UI thread; a new
        // PhoneLoginDialog is built each time.
        MainLooper.getInstance().post(() -> new PhoneLoginDialog().show(activity));
    }
}
