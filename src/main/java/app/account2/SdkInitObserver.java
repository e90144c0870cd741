/*
 * Handles the reply to the SDK configuration request. A failure reports initSDKFailed, then exits
 * the app when forbidden, falls back to a cached configuration, retries once or posts a retry
 * dialog. A success resets the retry count, hands the reply to the wrapped listener, applies the
 * configuration and fetches extra game configuration. It then shows the first-start or
 * authorization dialog, or saves the configuration and requests permissions.
 */
package app.account2;

import android.app.Activity;

import app.account.FirstStartDialog;
import app.account.SdkConfigRetryDialog;
import app.account.SdkConfigSubscriber;
import app.account.SouthAsiaAuthDialog;
import app.ui.ErrorSubscriber;
import ads.report.SdkApiRequests;
import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.bean.SdkConfigBean;
import com.zalnovio.sdk.net.frame.NetError;
import com.zalnovio.sdk.ui.present.DataCenterReportPresent;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.MainLooper;
import com.zalnovio.sdk.util.PermissionsUtil;
import com.zalnovio.sdk.util.ResourceUtil;
import com.zalnovio.sdk.util.SPUtils;
import com.zalnovio.sdk.util.ToastUtil;

public class SdkInitObserver extends ErrorSubscriber<SdkConfigBean> {
    final Activity activity;
    /**
     * Receives onNext on success; on a retry it is cast to SdkConfigSubscriber, so a subscriber of
     * another type would throw ClassCastException there.
     */
    final ErrorSubscriber listener;
    final boolean isReLoad;

    public SdkInitObserver(Activity activity, ErrorSubscriber listener, boolean isReLoad) {
        this.activity = activity;
        this.listener = listener;
        this.isReLoad = isReLoad;
    }
    @Override
    public void onFail(NetError e) {
        if (AwInSDK.awInitListener != null) {
            AwInSDK.awInitListener.initSDKFailed(e.getMessage());
        }
        if (e.getType() == NetError.FORBIDDEN) {
            //提示后退出应用
            ToastUtil.toast(e.getMessage(), 1);
            // Ends the process three seconds after the toast; none of the retry or cached-config
            // steps below run.
            MainLooper.getInstance().postDelayed(() -> System.exit(0), 3000);
            return;
        }
        super.handleFail(e, isReLoad);
        SdkConfigBean.DataBean config = SPUtils.getSdkConfig();
        // With no cached configuration, a business error that carries a message shows that
        // message. Otherwise the first failure retries once through retryCount, and a failure
        // after that reports an event and shows the generic dialog.
        if (config == null) {
            if (e.getType() == NetError.BUSINESS_ERROR && !Kits.Empty.check(e.getMessage())) {
                //显示错误提示文字
                SdkConfigRetryDialog.postRegainDialog(e.getMessage());
            } else if (SdkInitializer.retryCount > 0) {
                // 之前已经重试过，到此失败了
                DataCenterReportPresent.eventReport("app_get_setting_fail");
                SdkConfigRetryDialog.postRegainDialog(ResourceUtil.getString("aw_game_config_get_fail"));
            } else {
                //只进行一次重试
                SdkInitializer.retryCount++;
                SdkInitializer.loadSdkConfig(isReLoad, (SdkConfigSubscriber) listener);
            }
        } else {
            //有配置记录则初始化
            SdkInitializer.applyConfig(config);
            PermissionsUtil.initPermission(activity);
        }
    }

    @Override
    public void onNext(SdkConfigBean bean) {
        super.onNext(bean);
        // Reset on success so that a later failure gets its one retry again.
        SdkInitializer.retryCount = 0;
        final Activity activity = this.activity;
        final ErrorSubscriber listener = this.listener;
        SdkConfigBean.DataBean config = bean.data;
        if (config == null) {
            ToastUtil.toast(ResourceUtil.getString("aw_game_config_empty_hint"));
            SdkConfigRetryDialog.postRegainDialog(ResourceUtil.getString("aw_game_config_empty_hint"));
        } else {
            // 配置数据不为空
            if (listener != null) {
                listener.onNext(bean);
            }
            SdkInitializer.applyConfig(config);
            // A failure fetching extra game configuration is only printed and does not stop the
            // dialogs or saving below.
            try {
                SdkApiRequests.fetchExtraGameConfig();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // getSdkConfig() is checked before saveSdkConfig below, so null here means no
            // configuration has been saved yet; this method saves only in the final branch.
            if (SPUtils.getSdkConfig() == null && !SPUtils.getHavePrivacyShow() && Constants.IS_SHOW_FIRST_START_DIALOG) {
                //第一次启动时，弹出隐私政策弹窗
                FirstStartDialog.show(activity, config);
            } else if (Constants.IS_SHOW_EAST_ASIA_AUTH && !SPUtils.getHaveAuthShow()) {
                //实名弹窗
                SouthAsiaAuthDialog.showOnMainThread(activity, config);
            } else {
                //正常缓存与初始化
                SPUtils.saveSdkConfig(config);
                PermissionsUtil.initPermission(activity);
            }
        }
    }
}
