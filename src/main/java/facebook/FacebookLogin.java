/*
 * Drives Facebook login for several account flows, chosen by an integer type. login first checks
 * that the com.facebook.katana package is installed and that login is enabled. It then lazily
 * creates one CallbackManager and registers FacebookLoginCallback on the shared LoginManager, and
 * either reuses a valid current token or starts a read-permission login. Every token ends in
 * handleAccessToken, which routes it by the stored loginType. openFacebookService separately opens
 * the configured support page, in that app or in a browser.
 */
package facebook;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.bean.SdkConfigBean;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.MainLooper;
import com.zalnovio.sdk.util.ToastUtil;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;

import java.util.ArrayList;
import java.util.List;

import app.account2.AccountManager;
import app.account2.LoginHelper;

public abstract class FacebookLogin {
    /**
     * Stays null until the first enabled login, and is then kept for the life of the process.
     */
    public static CallbackManager callbackManager;
    //是否初始化
    public static boolean FLAG_INIT;
    //是否开启facebook登录
    public static boolean FLAG_ENABLE;
    /**
     * Overwritten on each login and read later by handleAccessToken and FacebookLoginCallback, so
     * only the most recent call's type decides how an asynchronous result is handled.
     */
    public static int loginType;
    //平台登录
    public static void login(Activity activity, int fromType) {
        //未安装
        if (!Kits.Package.isApplicationInstall(activity,"com.facebook.katana")) {
            ToastUtil.toast("Facebook not installed");
            return;
        }
        if (!FLAG_ENABLE) {
            return;
        }
        loginType = fromType;
        // The class lock keeps callback registration to a single time, even when login is called
        // from several threads.
        synchronized (FacebookLogin.class) {
            if (!FLAG_INIT) {
                FLAG_INIT = true;
                //Facebook代码
                callbackManager = CallbackManager.Factory.create();
                LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback());
            }
        }
        //Facebook代码
        if (FLAG_INIT) {
            if (FLAG_INIT) LoginManager.getInstance().logOut();
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            if (accessToken != null && !accessToken.isExpired()) {
                handleAccessToken(accessToken);
            } else {
                List<String> list = new ArrayList<>();
                // With no configured permission list, only public_profile is requested; otherwise
                // the configured list is passed as it stands.
                if (Kits.Empty.check(Constants.FACEBOOK_PERMISSION)) {
                    list.add("public_profile");
                } else {list = Constants.FACEBOOK_PERMISSION;}
                LoginManager.getInstance().logInWithReadPermissions(activity, list);
            }
        }
    }

    /**
     * Routes by loginType: 1 binds, 2 unbinds with account kind 1, 3 saves progress, 4 posts
     * FacebookTokenRunnable to the UI thread after 500 ms, and any other value, 0 included, logs
     * in or registers through LoginHelper. For example, login(activity, 3) followed by a success
     * calls AccountManager.saveProgress(token, "", "LOGIN_FACEBOOK").
     */
    public static void handleAccessToken(AccessToken accessToken) {
        LogTool.d("Facebook登录成功: " + accessToken.getUserId());
        String token = accessToken.getToken();
        // An empty token is routed nowhere; the session is logged out and no listener is told.
        if (Kits.Empty.check(token)) {
            if (FLAG_INIT) LoginManager.getInstance().logOut();
            return;
        }
        if (loginType == 1) {
            AccountManager.bindAccount(token, "", "LOGIN_FACEBOOK");
        }else if (loginType == 2) {
            AccountManager.unbindAccount(1,token, "");
        }else if (loginType == 3) {
            AccountManager.saveProgress(token, "", "LOGIN_FACEBOOK");
        } else if (loginType == 4) {
            MainLooper.runOnUiThread(new FacebookTokenRunnable(token), 500L);
        } else {
            //登录或注册
            LoginHelper.loginByChannel("LOGIN_FACEBOOK", token);
        }
    }
    /**
     * Needs both a current activity and a customer service config; if either is missing, it logs
     * an error and returns.
     */
    public static void openFacebookService() {
    if (AwInSDK.mActivity == null) {
        LogTool.e("Activity is null");
        return;
    }
    SdkConfigBean.DataBean.KefuBean kefuBean = Constants.KEFU_BEAN;
    if (kefuBean == null) {
        LogTool.e("kefuBean information is null");
        return;
    }
    String fb = kefuBean.fb;
    // A non-empty fb URL is appended to the facewebmodal scheme when the package is installed, and
    // is otherwise opened in a browser. Both branches return before the empty-URL log.
    if (!Kits.Empty.check(fb)) {
        if (Kits.Package.isApplicationInstall(AwInSDK.mActivity,"com.facebook.katana")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=".concat(fb)));
                // With this flag, startActivity launches only when the intent resolves to a single
                // handler, and throws ActivityNotFoundException instead of showing a chooser.
                intent.setFlags(Intent.FLAG_ACTIVITY_REQUIRE_DEFAULT);
                AwInSDK.mActivity.startActivity(intent);
        }else {
            Kits.App.openBrowser(AwInSDK.mActivity,fb);
        }
        return;
    }
    LogTool.e("facebook service url is empty");
}


}
