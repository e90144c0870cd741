/*
 * Exposes methods to page JavaScript through @JavascriptInterface, so each call arrives on a
 * WebView background thread, not the main thread. Calls that touch UI, dialogs or other apps are
 * posted to MainLooper. Calls that only edit stored user info or event data run directly on the
 * calling thread. The bound Activity is the context for opening the browser, dialer, email client
 * and other apps.
 */
package app.account2;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.zalnovio.sdk.bean.EventData;
import com.zalnovio.sdk.bean.LoginResultBean;
import com.zalnovio.sdk.floatball.FloatBallHelper;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.MainLooper;
import com.zalnovio.sdk.util.SPUtils;
import com.zalnovio.sdk.util.ToastUtil;
import com.zalnovio.sdk.util.fastjson.FastJsonUtils;

import app.account.SwitchAccountDialog;
import dialog.DialogManager;
import facebook.FacebookLogin;

public final class JsBridge {

    /**
     * Held for the life of the bridge and passed to each Kits.App launcher.
     */
    public final Activity activity;

    public JsBridge(Activity activity) {
        this.activity = activity;
    }

    /**
     * 提示信息
     */
    @JavascriptInterface
    public void toast(String message) {
        LogTool.d("aw_h5js", message);
        ToastUtil.toast(message);
    }

    /**
     * 绑定用户第三方平台账号
     *
     * @param type 1:facebook 2:google
     */
    @JavascriptInterface
    public void bindPlatform(int type) {
        LogTool.d("aw_h5js", "" + type);
        // The binding task is posted to the main thread, and the type value is passed through
        // unchecked.
        MainLooper.getInstance().post(new BindAccountTask(type));
    }

    /**
     * 解除绑定用户第三方平台账号
     *
     * @param type 1:facebook 2:google
     */
    @JavascriptInterface
    public void unbindPlatform(int type) {
        LogTool.d("aw_h5js", "" + type);
        // Only the locally stored bind flags change. If no user is stored nothing happens, and
        // types other than 1 or 2 still re-save the unchanged bean.
        LoginResultBean.DataBean bean = SPUtils.getUserInfo();
        if (bean != null) {
            if (type == 1) {
                bean.is_bind_facebook = 0;
            } else if (type == 2) {
                bean.is_bind_google = 0;
            }
            SPUtils.saveUserInfo(bean);
        }
    }

    /**
     * 切换用户
     */
    @JavascriptInterface
    public void changeLogin() {
        LogTool.d("aw_h5js");
        MainLooper.getInstance().post(() -> {
            // If SdkController.requireLogin() returns true, the switch-account dialog is not
            // shown.
            if (SdkController.requireLogin()) return;
            SwitchAccountDialog.showSwitchAccount();
        });
    }

    /**
     * 关闭授权弹窗
     */
    @JavascriptInterface
    public void closeAuthDialog() {
        LogTool.d("aw_h5js");
        // Dialog clearing is posted to the main thread while the auth-shown flag is saved
        // immediately, so the flag can be set before the dialogs close.
        MainLooper.getInstance().post(DialogManager::clearAllDialogs);
        SPUtils.setAuthShow();

    }

    /**
     * 游戏内启动浮动球
     */
    @JavascriptInterface
    public void showFloatBall() {
        LogTool.d("aw_h5js");
        // isClose is written before the ball is shown or hidden, so it records the page's last
        // request.
        FloatBallHelper.isClose = false;
        FloatBallHelper.get().showFloatBall();
    }

    /**
     * 游戏内关闭浮动球
     */
    @JavascriptInterface
    public void closeFloatBall() {
        LogTool.d("aw_h5js");
        FloatBallHelper.isClose = true;
        FloatBallHelper.get().hideFloatBall();
    }

    /**
     * 支持的跳转到外部浏览器的操作
     */
    @JavascriptInterface
    public void openBrowser(String url) {
        LogTool.d("aw_h5js", url);
        MainLooper.getInstance().post(() -> Kits.App.openBrowser(activity, url));
    }

    /**
     * 拨打电话
     */
    @JavascriptInterface
    public void startTel(String tel) {
        LogTool.d("aw_h5js", tel);
        MainLooper.getInstance().post(() -> Kits.App.startSystemTel(activity, tel));
    }

    /**
     * 发送邮件
     */
    @JavascriptInterface
    public void sendEmail(String email) {
        LogTool.d("aw_h5js", email);
        MainLooper.getInstance().post(() -> Kits.App.startSystemEmail(activity, email));
    }

    /**
     * 启动应用
     */
    @JavascriptInterface
    public void startApplication(String packageName, String url) {
        LogTool.d("aw_h5js", url);
        MainLooper.getInstance().post(() -> Kits.App.startApplication(activity, packageName, url));
    }

    /**
     * 同步密码到SDK
     */
    @JavascriptInterface
    public void syncPassWord(String newPassWord) {
        LogTool.d("aw_h5js");
        LoginResultBean.DataBean userInfo = SPUtils.getUserInfo();
        if (userInfo != null) {
            // Overwrites the stored password with the page's value. The call is ignored when no
            // user is stored.
            userInfo.pwd = newPassWord;
            SPUtils.saveUserInfo(userInfo);
        }
    }

    /**
     * FaceBook客服功能
     */
    @JavascriptInterface
    public void openFacebookService() {
        LogTool.d("aw_h5js");
        MainLooper.getInstance().post(FacebookLogin::openFacebookService);
    }

    @JavascriptInterface
    public void callBackFloatUrl(String infoBean) {
        // Only logs the received string; nothing is parsed or stored.
        LogTool.d("aw_h5js", infoBean);
    }

    /**
     * 游戏内事件统一上报
     *
     * @param mJson 上报值
     */
    @JavascriptInterface
    public void reportEvent(String mJson) {
        LogTool.d("aw_h5js", mJson);
        EventData.EventsBean eventsBean = null;
        try {
            // Parse errors are caught and logged, so malformed JSON falls through to the null
            // branch instead of propagating back to JavaScript.
            eventsBean = FastJsonUtils.toObj(mJson, EventData.EventsBean.class);
        } catch (Exception e) {
            LogTool.e(e);
        }
        if (eventsBean == null) {
            LogTool.e("eventsBean is null!");
        } else {
            // Valid events are only persisted through SPUtils.saveEventData; nothing is sent from
            // this method.
            SPUtils.saveEventData(eventsBean);
        }
    }
}
