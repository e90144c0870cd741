/*
 * Holds the rewarded-ad state that showRewardedAd and the load, show, reward and paid callbacks
 * share through static fields. showRewardedAd validates the request, then either reuses a ready ad
 * for the same unit or clears the state and starts a new load, which AdLoadCallback finishes.
 * resetState drops the held ad but keeps the id, place, platform and revenue that reports read
 * while the ad shows. notifyLoadFailed cancels any pending timeout before calling loadFailed.
 */
package app.account2;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.LogTool;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.Timer;

public abstract class RewardedAdManager {
    /**
     * Armed only for a preload that finds an ad already held; cancelled by load success, by reuse
     * or by any failure report.
     */
    public static Timer timeoutTimer;
    public static AdTimeoutTask timeoutTask;

    public static boolean                      initialized;
    public static RewardedAd                   rewardedAd;
    public static boolean                      adReady;
    /**
     * Unit id of the held ad, compared with the requested unit to decide whether the ad can be
     * reused.
     */
    public static String                       loadedAdUnitId;
    public static String                       adPlace;
    public static String                       adId;
    public static String                       adPlatform;
    /**
     * Last paid-event value in currency units; null until the first paid event.
     */
    public static Double                       revenue;
    public static boolean                      rewardEarned = false;

    public static void showRewardedAd(final String place, final boolean shouldLoadOnly, int timeout) {
        adPlace = place;
        if (!initialized) {
            // 未初始化
            notifyLoadFailed("调用失败，admob未初始化，或未导入admob依赖库");
            return;
        }

        if (Kits.Empty.check(place)) {
            notifyLoadFailed("场景id不能为空");
            return;
        }

        if (Kits.Empty.check(Constants.CONFIG_AD_IDS)) {
            notifyLoadFailed("未获取到广告id配置");
            return;
        }
        // The place is the key into the server-supplied map of ad unit ids.
        final String adUnitId = Constants.CONFIG_AD_IDS.get(place);
        if (Kits.Empty.check(adUnitId)) {
            notifyLoadFailed("服务端未配置该广告id");
            return;
        }

        if (rewardedAd != null) {
            if (shouldLoadOnly) {
                //仅预加载时定时计算，超时则回调失败
                timeoutTimer = new Timer();
                timeoutTask = new AdTimeoutTask();
                // Timer.schedule takes milliseconds, so a timeout of 5 gives 5000 ms before
                // AdTimeoutTask reports "Time Out".
                timeoutTimer.schedule(timeoutTask, timeout * 1000);
            }
            // Reuse needs a held ad, the same unit id and adReady. A preload then only reports
            // loadSuccess, while a show attaches the callbacks, shows the ad and clears the state.
            if (!Kits.Empty.check(loadedAdUnitId) && loadedAdUnitId.equals(adUnitId) && adReady) {
                //不需要再加载了
                if (shouldLoadOnly) {
                    rewardEarned = false;
                    LogTool.d("callLoadSuccess");
                    if (timeoutTimer != null) {
                        timeoutTimer.cancel();
                    }
                    if (timeoutTask != null) {
                        timeoutTask.cancel();
                    }
                    timeoutTimer = null;
                    timeoutTask  = null;
                    if (AwInSDK.awAdListener != null) {
                        AwInSDK.awAdListener.loadSuccess();
                    }
                } else {
                    if (!initialized) {
                        // 未初始化
                        notifyLoadFailed("调用失败，admob未初始化，或未导入admob依赖库");
                    } else {
                        if (rewardedAd != null) {
                            rewardedAd.setFullScreenContentCallback(new AdFullScreenCallback());
                            rewardedAd.show(AwInSDK.mActivity, new RewardListener());
                        } else {
                            LogTool.d("广告未加载");
                        }
                    }
                    resetState();
                }
                return;
            }
        }

        //没有info或不是同一个广告或者没有带预加载 ，则需要加载广告
        resetState();
        LogTool.d("准备加载广告 : " + adUnitId);
        //测试设备
        AdRequest adRequest = new AdRequest.Builder().build();
        adRequest.isTestDevice(AwInSDK.mActivity);
        // resetState above drops any ad held for another unit before the new load. The unit id and
        // preload flag travel in the callback because the result arrives later.
        RewardedAd.load(AwInSDK.mActivity, adUnitId, adRequest, new AdLoadCallback(adUnitId, shouldLoadOnly));
    }

    // 重置状态
    public static void resetState() {
        rewardedAd = null;
        loadedAdUnitId  = "";
        adReady = false;
        rewardEarned = false;
    }

    // 通知加载失败
    public static void notifyLoadFailed(String msg) {
        LogTool.d("callLoadFailed:" + msg);
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        if (timeoutTask != null) {
            timeoutTask.cancel();
        }
        timeoutTimer = null;
        timeoutTask  = null;
        if (AwInSDK.awAdListener != null) {
            AwInSDK.awAdListener.loadFailed(msg);
        }
    }
}
