/*
 * Runs the SDK's startup sequence after asking for the notification permission on Android 13 and
 * later. Whether the permission is granted or denied, control reaches startSplash; the only
 * difference is the flag it stores. startSplash sends activation reports and notifies the privacy
 * callback. It then either routes ad setup through consent (UMP) or initialises the enabled ad
 * networks directly, and starts billing. Finally it either prompts the user to retry loading the
 * SDK config or signals that the SDK is ready, reading the static SdkInitializer flags at the
 * moment it runs.
 */
package com.zalnovio.sdk.util;

import app.callback.CallbackNotifier;

import android.app.Activity;
import android.os.Build;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.ui.present.ChannelReportPresent;
import com.zalnovio.sdk.ui.present.DataCenterReportPresent;
import com.zalnovio.sdk.util.permissions.OnPermission;
import com.zalnovio.sdk.util.permissions.XXPermissions;
import com.google.android.gms.ads.MobileAds;

import ads.applovin.AppLovinAdManager;
import ads.report.SdkApiRequests;
import app.account.SdkConfigRetryDialog;
import app.account2.MobileAdsInitListener;
import app.account2.RewardedAdManager;
import app.account2.SdkController;
import app.account2.SdkInitializer;
import app.account2.ConsentManager;
import app.admob.AdmobAdManager;
import firebase.GooglePayManager;

import java.util.List;

public class PermissionsUtil {

    public static final String NOTIFICATION_PERMISSION = "android.permission.POST_NOTIFICATIONS";

    /**
     * Holds the outcome of the permission flow. It stays false until startSplash runs; below
     * Android 13 it becomes true synchronously inside initPermission.
     */
    public static boolean hasPermission;

    public static void initPermission(Activity activity) {
        // The runtime notification permission exists only from API 33 (TIRAMISU), so older
        // versions skip the prompt and are treated as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            XXPermissions.with(activity).permission(NOTIFICATION_PERMISSION).request(new OnPermission() {
                @Override
                public void hasPermission(List<String> granted, boolean isAll) {
                    startSplash(true);
                }

                @Override
                public void noPermission(List<String> denied, boolean quick) {
                    // 部分权限未正常授予
                    startSplash(false);

                }
            });
        } else {
            startSplash(true);
        }
    }



    private static void startSplash(boolean hasPermission) {
        //渠道激活
        ChannelReportPresent.activateReport();
        //数据中心激活
        DataCenterReportPresent.startAppReport();
        PermissionsUtil.hasPermission = hasPermission;
        // The activation request is sent only when SPUtils reports that one is still needed.
        if (SPUtils.isNeedActiveReport()) {
            SdkApiRequests.reportActivation();
        }

        CallbackNotifier.notifyPrivacy(true);

        // With UMP on, no ad SDK is initialised here. Consent is requested only when client ad
        // reporting is enabled and at least one ad source (AdMob, MAX or configured ad IDs)
        // exists. For example, umpEnabled true with clientAdReportEnabled false gives neither a
        // consent request nor any ad init.
        if (SdkInitializer.umpEnabled) {
            if (SdkInitializer.clientAdReportEnabled && (SdkInitializer.admobEnabled || SdkInitializer.maxEnabled || !Kits.Empty.check(Constants.CONFIG_AD_IDS))) {
                ConsentManager.requestConsent();
                LogTool.d("广告ump");
            }

        } else {
            if (SdkInitializer.clientAdReportEnabled) {

                if (SdkInitializer.admobEnabled) {
                    AdmobAdManager.initAdmob();
                }
                if (SdkInitializer.maxEnabled) {
                    AppLovinAdManager.init();
                }
                if (!Kits.Empty.check(Constants.CONFIG_AD_IDS)) {
                    //判断是否导入AdMob
                    boolean adMobImported = Kits.isLibraryImported("com.google.android.gms.ads.MobileAds");
                    LogTool.d("Admob--isImport--" + adMobImported);
                    //没有引入AdMob依赖库,无法进行广告调用
                    if (!adMobImported) {
                        RewardedAdManager.initialized = false;
                        LogTool.d("未导入Admob依赖库");
                    } else {
                        RewardedAdManager.initialized = true;
                        MobileAds.initialize(AwInSDK.mActivity, new MobileAdsInitListener());
                    }
                }
                LogTool.d("调用广告初始化接口");
            }
        }
        // Billing init and the config check run on every branch, regardless of the ad or consent
        // settings.
        GooglePayManager.init(AwInSDK.mApplication);
        // A null config shows a toast and posts a retry dialog. onSdkReady is reached only when a
        // config exists and SdkController.needsInit is set.
        if (SPUtils.getSdkConfig() == null) {
            ToastUtil.toast(ResourceUtil.getString("aw_game_config_empty_hint"));
            SdkConfigRetryDialog.postRegainDialog(ResourceUtil.getString("aw_game_config_empty_hint"));
        } else {
            //配置信息获取成功
            if (SdkController.needsInit) {

                SdkController.onSdkReady();
            }
        }
    }
}
