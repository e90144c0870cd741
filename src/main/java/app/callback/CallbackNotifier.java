/*
 * Relays SDK events (privacy consent, OAID, payment, game config and user data, login, prop
 * exchange) to the listener fields held statically on AwInSDK, always by posting a runnable
 * through MainLooper. Each runnable reads the listener when it runs, not when the notify method is
 * called, so whatever listener is set at run time is the one that gets the event. A missing
 * listener drops the event silently, except for login, which logs an error. The only state kept
 * here is the oaIdNotified flag.
 */
package app.callback;

import android.util.Log;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.bean.LoginResultBean;
import com.zalnovio.sdk.callback.PayFinishListener;
import com.zalnovio.sdk.callback.PayListener;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.MainLooper;

/**
 * 回调工具类
 */
public abstract class CallbackNotifier {

  /**
   * A true isOk calls onAgree and a false one calls onReject. Nothing happens if no privacy
   * listener is set when the runnable runs.
   */
  public static void notifyPrivacy(boolean isOk) {
    LogTool.e(isOk + "");
    MainLooper.getInstance().post(() -> {
      if (AwInSDK.awPrivacyListener != null) {
        if (isOk) {
          AwInSDK.awPrivacyListener.onAgree();
        } else {
          AwInSDK.awPrivacyListener.onReject();
        }
      }
    });
  }

  //OAID只获取一次，后面的回调直接丢弃结果
  public static boolean oaIdNotified;

  /**
   * The check reads the flag set by an earlier runnable. The flag is only set once a
   * deviceIdListener exists, so calls made while none is registered leave it false, and a later
   * call still delivers Constants.OAID.
   */
  public static void notifyOaId() {
    if (oaIdNotified) {
      return;
    }

    MainLooper.getInstance().post(() -> {
      if (AwInSDK.deviceIdListener != null) {
        oaIdNotified = true;
        AwInSDK.deviceIdListener.onResult(Constants.OAID);

        Log.d(LogTool.TAG_PUBLIC, "notifyOAId：" + Constants.OAID);
      }
    });
  }


  public static void notifyPayFinish() {
    LogTool.e("notifyPayFinish");

    MainLooper.getInstance().post(() -> {
      // Copying the static field into a local means the null check and the call use the same
      // reference, even if AwInSDK.mPayFinishListener is reassigned in between.
      PayFinishListener payFinishListener = AwInSDK.mPayFinishListener;
      if (payFinishListener != null) {
        payFinishListener.onFinish();
      }
    });
  }

  public static void notifyGameConfig(String info) {
    MainLooper.getInstance().post(() -> {
      if (AwInSDK.gameConfigDataCallback != null) {
        AwInSDK.gameConfigDataCallback.onSuccess(info);

        Log.d(LogTool.TAG_PUBLIC, "notifyGameConfigInfo：" + info);
      }
    });
  }

  public static void notifyGameUser(String info) {
    MainLooper.getInstance().post(() -> {
      if (AwInSDK.gameUserDataCallback != null) {
        AwInSDK.gameUserDataCallback.onSuccess(info);

        Log.d(LogTool.TAG_PUBLIC, "notifyGameUseInfo：" + info);
      }
    });
  }

  /**
   * A null loginModel means logout, and state is passed on unchanged. A non-null model with state
   * 2 goes to onBindResult, and any other state goes to onLoginSuccess. For example, (model, 2)
   * calls onBindResult, (model, 1) calls onLoginSuccess, and (null, 2) calls onLogout(2).
   */
  public static void notifyLogin(LoginResultBean.DataBean loginModel, int state) {
    MainLooper.getInstance().post(() -> {
      if (AwInSDK.loginListener == null) { //游戏侧忘记设置登录监听
        LogTool.e("LoginCallback is null !!!");
        return;
      }

      if (loginModel == null) { // 登出
        AwInSDK.loginListener.onLogout(state);
      } else {
        if (state == 2) {
          AwInSDK.loginListener.onBindResult(loginModel);
        } else {
          AwInSDK.loginListener.onLoginSuccess(loginModel);
        }
      }
    });
  }


  /**
   * 自定义道具兑换回调信息。
   *
   * @param info 自定义道具兑换
   */
  public static void notifyExchangeGameProp(String info) {
    MainLooper.getInstance().post(() -> {
      if (AwInSDK.exchangeGamePropCallback != null) {
        AwInSDK.exchangeGamePropCallback.onSuccessResult(info);

        Log.d(LogTool.TAG_PUBLIC, "notifyExchangeGameProp：" + info);
      }
    });
  }

  /**
   * 支付成功，回调给游戏
   */
  public static void notifyPaySuccess(String orderNum, String money, String orderId) {
    LogTool.e("notifyPaySuccessListener");

    MainLooper.getInstance().post(() -> {
      // Success and failure both go to the same AwInSDK.payListener. The order number, money and
      // order id are forwarded exactly as given.
      PayListener payListener = AwInSDK.payListener;
      if (payListener != null) {
        payListener.onPaySuccess(orderNum, money, orderId);
      }
    });
  }

  /**
   * 支付失败，回调给游戏
   */
  public static void notifyPayFail(String orderNum, String money, String orderId, String msg) {
    LogTool.e("notifyPayFailListener");

    MainLooper.getInstance().post(() -> {
      PayListener payListener = AwInSDK.payListener;
      if (payListener != null) {
        payListener.onPayFail(orderNum, money, orderId, msg);
      }
    });
  }

}
