/*
 * Starts account-linking network calls: unbinding a login type, binding a new login session, and
 * saving progress under a session. Each public method checks its inputs and login state, shows the
 * shared progress dialog, and hands the request to an observer that finishes the work. The bind
 * and unbind observers report through the static loginListener. bindAccount and saveProgress build
 * the same signed parameter map and differ only in endpoint and observer class.
 */
package app.account2;

import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.net.Api;
import com.zalnovio.sdk.net.frame.XApi;
import com.zalnovio.sdk.util.HttpUtil;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.MD5Util;
import com.zalnovio.sdk.util.ProgressDialogUtil;
import com.zalnovio.sdk.util.SPUtils;
import com.zalnovio.sdk.util.ToastUtil;
import ads.report.SdkApiRequests;

import java.util.HashMap;

/**
 * Apis about account:
 * bind, unbind, save progress
 */
@SuppressWarnings("All")
public abstract class AccountManager {

    /**
     * The shared receiver of bind and unbind results. It is volatile so that a listener set on one
     * thread is seen by observers running on another. Null means results are not reported.
     */
    public static volatile LoginResultListener loginListener = null;

    /**
     * @param type login type
     */
    public static void unbindAccount(int type, String session, String captcha) {
        // When requireLogin() returns true, the call ends with a toast before any dialog is shown
        // or request is sent.
        if (SdkController.requireLogin()) {
            ToastUtil.toast("Not logged in");
            return;
        }
        ProgressDialogUtil.getInstance().show();
        // The dialog shown just before stays open until UnbindAccountObserver closes it, on
        // success or on failure.
        SdkApiRequests.unbindAccount(type, session, captcha, new UnbindAccountObserver(type));
    }

    /**
     * @param sessionId login session id
     * @param loginType bind type
     */
    public static void bindAccount(String sessionId, String captcha, String loginType) {
        if (Kits.Empty.check(sessionId)) {
            ToastUtil.toast("The sessionId is Empty");
            return;
        }
        if (SdkController.requireLogin()) {
            ToastUtil.toast("Not logged in");
            return;
        }
        ProgressDialogUtil.getInstance().show();
        BindAccountObserver bindObserver = new BindAccountObserver(loginType);
        HashMap<String, Object> param = HttpUtil.getBaseParamsMap();
        param.put("token", SPUtils.getToken());
        param.put("session_id", sessionId);
        // An empty captcha is left out of the map rather than sent blank.
        if (!Kits.Empty.check(captcha)) {
            param.put("captcha", captcha);
        }
        param.put("login_type", loginType);
        // The MD5 signature covers every key put so far, sorted by key and joined with the app
        // key, so any parameter added after this line would go out unsigned.
        param.put("sign", MD5Util.md5Encode(
                HttpUtil.getParamStr(Kits.sortMapByKey(param)) + Constants.APP_KEY));
        Api.getApiService().userBind(param)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(bindObserver);
    }

    public static void saveProgress(String sessionId, String captcha, String loginType) {
        if (Kits.Empty.check(sessionId)) {
            ToastUtil.toast("The sessionId is Empty");
            return;
        }
        if (SdkController.requireLogin()) {
            ToastUtil.toast("Not logged in");
            return;
        }
        ProgressDialogUtil.getInstance().show();
        SaveProgressObserver saveObserver = new SaveProgressObserver(loginType);
        HashMap<String, Object> param = HttpUtil.getBaseParamsMap();
        param.put("token", SPUtils.getToken());
        param.put("session_id", sessionId);
        if (!Kits.Empty.check(captcha)) {
            param.put("captcha", captcha);
        }
        param.put("login_type", loginType);
        param.put("sign", MD5Util.md5Encode(
                HttpUtil.getParamStr(Kits.sortMapByKey(param)) + Constants.APP_KEY));
        Api.getApiService().saveProgress(param)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(saveObserver);
    }



}
