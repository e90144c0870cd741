/*
 * Starts guest and channel logins, builds signed request parameters and runs the common steps
 * after any successful login. The observers in this package all end in onLoginSuccess. That method
 * logs out a different stored account, schedules SdkController.onLoginSuccess and sends the
 * channel reports.
 */
package app.account2;

import android.os.Handler;

import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.bean.LoginResultBean;
import com.zalnovio.sdk.net.Api;
import com.zalnovio.sdk.net.frame.XApi;
import com.zalnovio.sdk.ui.present.ChannelReportPresent;
import com.zalnovio.sdk.util.HttpUtil;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.MD5Util;
import com.zalnovio.sdk.util.MainLooper;
import com.zalnovio.sdk.util.ProgressDialogUtil;
import com.zalnovio.sdk.util.SPUtils;

import java.util.HashMap;

public abstract class LoginHelper {
    public static void guestLogin() {
        ProgressDialogUtil.getInstance().show();
        MainLooper.getInstance().post(new RegisterTask());
    }

    /**
     * The channel token goes out as session_id with no captcha; ChannelLoginObserver clears the
     * channel's sign-in if the request fails.
     */
    public static void loginByChannel(String loginType, String token) {
        ProgressDialogUtil.getInstance().show();
        HashMap hashMap = buildBaseParams(token, "", loginType);
        Api.getApiService().channelLogin(hashMap).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).subscribe(new ChannelLoginObserver(loginType));
    }

    public static void onLoginSuccess(LoginResultBean.DataBean data) {
        // A different stored account is logged out as SWITCH_ACCOUNT before the new one is
        // applied; with no stored user, nothing is logged out.
        if (SPUtils.getUserInfo() != null && !data.account.equals(SPUtils.getUserInfo().account)) {
            SdkController.logout(Constants.LogoutType.SWITCH_ACCOUNT, false);
        }
        // new Handler() binds to the calling thread's Looper, so this must run on a Looper thread;
        // the reports below go out before the delayed task fires one second later.
        new Handler().postDelayed(new LoginSuccessTask(data), 1000L);
        ChannelReportPresent.loginReport(data);
        ChannelReportPresent.retainedReport(data);
        if (data.new_game_user == 1) {
            ChannelReportPresent.registerReport(data);
        }
    }

    //仅包含基础字段
    public static HashMap buildBaseParams(String token, String captcha, String loginType) {
        // Empty fields are left out of both the map and the signature. The signed string is the
        // key-sorted map joined by HttpUtil.getParamStr with APP_KEY appended, then hashed with
        // MD5. sign is added only after hashing, so it is never part of its own input.
        HashMap paramsMap = HttpUtil.getBaseParamsMap();
        if (!Kits.Empty.check(loginType)) {
            paramsMap.put("login_type", loginType);
        }
        if (!Kits.Empty.check(captcha)) {
            paramsMap.put("captcha", captcha);
        }
        if (!Kits.Empty.check(token)) {
            paramsMap.put("session_id", token);
        }
        String param = HttpUtil.getParamStr(Kits.sortMapByKey(paramsMap));
        param += Constants.APP_KEY;
        String sign = MD5Util.md5Encode(param);
        paramsMap.put("sign", sign);

        return paramsMap;
    }

    public static HashMap buildTokenParams(String token, String captcha, String loginType) {
        HashMap paramsMap = HttpUtil.getBaseParamsMap();
        if (!Kits.Empty.check(loginType)) {
            paramsMap.put("login_type", loginType);
        }
        if (!Kits.Empty.check(captcha)) {
            paramsMap.put("captcha", captcha);
        }
        if (!Kits.Empty.check(token)) {
            paramsMap.put("session_id", token);
        }
        // Needs a stored user, because getUserInfo() returning null throws NullPointerException
        // here; the token is added before signing, so sign covers it.
        paramsMap.put("token", SPUtils.getUserInfo().token);
        String param = HttpUtil.getParamStr(Kits.sortMapByKey(paramsMap));
        param += Constants.APP_KEY;
        String sign = MD5Util.md5Encode(param);
        paramsMap.put("sign", sign);

        return paramsMap;
    }
}
