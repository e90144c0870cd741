/*
 * Drives AdMob rewarded, interstitial, app-open and banner ads through static state classes,
 * holding one ad per format at a time. initAdmob must run first: imported gates every method, and
 * initialized, set by the SDK's completion callback, gates every load through checkFailed. A
 * full-screen request maps its scene id to an ad unit id. It then either reuses the ad already
 * loaded for that unit or drops the stored one and starts a fresh load, whose callback receives
 * the unit id, adData and isPreload. A banner is created once, added hidden to a container, and
 * toggled by showBanner and hideBanner.
 */
package app.admob;

import android.view.View;
import android.view.ViewGroup;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.ui.present.DataCenterReportPresent;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.LogTool;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Manager for AdMob ads, called the same way as AppLovinAdManager: isPreload true loads and reports success,
 * false shows the ad already loaded for the same unit id, and otherwise loads and shows it.
 */
public abstract class AdmobAdManager {

    /**
     * Set only by initAdmob; while it is false, every load and show method returns after a log
     * line, with no listener call or report.
     */
    public static boolean imported;

    /**
     * Turns true only inside the MobileAds completion callback, so any load started before that
     * fails in checkFailed.
     */
    public static boolean initialized;

    /**
     * 各类广告按场景id配置的广告id
     */
    public static HashMap<String, String> rewardedAdIds = new HashMap<>();

    /**
     * Same scene-to-unit mapping as rewardedAdIds, here for interstitials; the banner and app-open
     * maps below work the same way.
     */
    public static HashMap<String, String> interstitialAdIds = new HashMap<>();

    public static HashMap<String, String> bannerAdIds = new HashMap<>();

    public static HashMap<String, String> openAdIds = new HashMap<>();

    /**
     * Init the Google Mobile Ads SDK; loads may start once it has completed.
     */
    public static void initAdmob() {
        // The class is probed by name so that no MobileAds call is made when the ads library is
        // absent.
        imported = Kits.isLibraryImported("com.google.android.gms.ads.MobileAds");
        LogTool.d("Admob --isImport--" + imported);
        if (!imported) {
            LogTool.d("未导入Admob依赖库");
            return;
        }
        // Initialization completes asynchronously; the status argument is not inspected, and any
        // completion counts as success.
        MobileAds.initialize(AwInSDK.mActivity, status -> {
            LogTool.d("Admob初始化成功");
            initialized = true;
        });
    }

    /**
     * Loads (isPreload) or shows a rewarded ad; timeOut (seconds) bounds a preload.
     */
    public static void loadRewardedAd(final String sceneId, final String placeId, boolean isPreload, int timeOut, final String adData) {
        LogTool.d("Admob--loadRewardedAd-sceneId=" + sceneId + ";isPreload=" + isPreload + ";timeOut=" + timeOut);
        if (!imported) {
            LogTool.d("调用失败，未导入Admob依赖库");
            return;
        }
        // The placement is stored before the checks, so a failure report below already names it.
        RewardedAdState.adPlace = placeId;
        String error = checkFailed(rewardedAdIds, sceneId);
        if (error != null) {
            RewardedAdState.reportLoadFailed(error);
            return;
        }
        final String adUnitId = rewardedAdIds.get(sceneId);

        // 已加载好同一广告id的广告
        if (RewardedAdState.rewardedAd != null && RewardedAdState.loaded && adUnitId.equals(RewardedAdState.adId)) {
            // Reached only for an ad that finished loading under this same unit. If unit A is
            // loaded and the scene now maps to unit B, control falls through and A is dropped. A
            // preload here only repeats the success signal, with no new request.
            if (isPreload) {
                if (AwInSDK.rewardedAdListener != null) {
                    AwInSDK.rewardedAdListener.onRewardedLoaded();
                }
                DataCenterReportPresent.eventAdReport("ad_load_success", "admob", "RewardedAd", RewardedAdState.adPlace, RewardedAdState.requestId, "load_success");
            } else {
                DataCenterReportPresent.eventAdReport("ad_show", "admob", "RewardedAd", RewardedAdState.adPlace, RewardedAdState.requestId, "show_ad");
                // Paid and content callbacks are attached just before show, so revenue and display
                // reports follow this ad.
                RewardedAdState.rewardedAd.setOnPaidEventListener(new RewardPaidListener(RewardedAdState.rewardedAd));
                RewardedAdState.rewardedAd.setFullScreenContentCallback(new RewardedAdCallback());
                RewardedAdState.rewardedAd.show(AwInSDK.mActivity, new RewardEarnedListener());
                // Clearing the state right after show forces the next request to load again;
                // requestId and adPlace stay for the display callbacks.
                RewardedAdState.resetState();
            }
            return;
        }

        // Any stored ad for another unit, or one still loading, is discarded here.
        RewardedAdState.resetState();
        // Stops an earlier preload's timer, so it cannot report a timeout against this new load.
        RewardedAdState.cancelTimeout();
        RewardedAdState.adId = adUnitId;
        if (isPreload) {
            // Only preloads are bounded by a timer; a show request waits for the SDK callback
            // however long it takes.
            RewardedAdState.timeoutTimer = startTimeout(new RewardedTimeoutTask(), timeOut);
        }
        DataCenterReportPresent.eventAdReport("ad_load", "admob", "RewardedAd", RewardedAdState.adPlace, adUnitId, "load_ad");
        // The unit id, adData and isPreload travel with the callback instead of being read back
        // from shared state.
        RewardedAd.load(AwInSDK.mActivity, adUnitId, new AdRequest.Builder().build(), new RewardedLoadCallback(adUnitId, adData, isPreload));
    }

    /**
     * Loads (isPreload) or shows an interstitial; timeOut (seconds) bounds a preload.
     */
    public static void loadInterstitial(final String sceneId, final String placeId, boolean isPreload, int timeOut, final String adData) {
        // Same flow as loadRewardedAd, but the reports name InterstitialState.adId rather than a
        // request id, and failures go through InterstitialState.onLoadFailed.
        LogTool.d("Admob--loadInterstitial-sceneId=" + sceneId + ";isPreload=" + isPreload + ";timeOut=" + timeOut);
        if (!imported) {
            LogTool.d("调用失败，未导入Admob依赖库");
            return;
        }
        InterstitialState.adPlace = placeId;
        String error = checkFailed(interstitialAdIds, sceneId);
        if (error != null) {
            InterstitialState.onLoadFailed(error);
            return;
        }
        final String adUnitId = interstitialAdIds.get(sceneId);

        // 已加载好同一广告id的广告
        if (InterstitialState.ad != null && InterstitialState.loaded && adUnitId.equals(InterstitialState.adId)) {
            if (isPreload) {
                if (AwInSDK.interstitialAdListener != null) {
                    AwInSDK.interstitialAdListener.onInterstitialLoadSuccess();
                }
                DataCenterReportPresent.eventAdReport("ad_load_success", "admob", "InterstitialAd", InterstitialState.adPlace, InterstitialState.adId, "load_success");
            } else {
                DataCenterReportPresent.eventAdReport("ad_show", "admob", "InterstitialAd", InterstitialState.adPlace, InterstitialState.adId, "show_ad");
                InterstitialState.ad.setOnPaidEventListener(new InterstitialPaidListener(InterstitialState.ad));
                InterstitialState.ad.setFullScreenContentCallback(new InterstitialContentCallback());
                InterstitialState.ad.show(AwInSDK.mActivity);
                // The shown interstitial is released, so the next request always loads a new one.
                InterstitialState.reset();
            }
            return;
        }

        InterstitialState.reset();
        InterstitialState.cancelTimeout();
        InterstitialState.adId = adUnitId;
        if (isPreload) {
            InterstitialState.timeoutTimer = startTimeout(new InterstitialTimeoutTask(), timeOut);
        }
        DataCenterReportPresent.eventAdReport("ad_load", "admob", "InterstitialAd", InterstitialState.adPlace, adUnitId, "load_ad");
        InterstitialAd.load(AwInSDK.mActivity, adUnitId, new AdRequest.Builder().build(), new InterstitialLoadCallback(adUnitId, adData, isPreload));
    }

    /**
     * Loads (isPreload) or shows an app-open ad; a show with nothing loaded only loads (AppOpenLoadCallback).
     * App-open ads have no place: placeId is only logged, as in AppLovinAdManager.
     */
    public static void loadOpenAd(final String sceneId, final String placeId, boolean isPreload, int timeOut, final String adData) {
        LogTool.d("Admob--loadOpenAd-sceneId=" + sceneId + ";placeId=" + placeId + ";isPreload=" + isPreload + ";timeOut=" + timeOut);
        if (!imported) {
            LogTool.d("调用失败，未导入Admob依赖库");
            return;
        }
        // No placement is stored; app-open reports pass null as the place.
        String error = checkFailed(openAdIds, sceneId);
        if (error != null) {
            AppOpenState.onLoadFailed(error);
            return;
        }
        final String adUnitId = openAdIds.get(sceneId);

        // 已加载好同一广告id的广告
        if (AppOpenState.ad != null && AppOpenState.loaded && adUnitId.equals(AppOpenState.adId)) {
            if (isPreload) {
                if (AwInSDK.openAdListener != null) {
                    AwInSDK.openAdListener.onOpenAdLoaded();
                }
                DataCenterReportPresent.eventAdReport("ad_load_success", "admob", "AppOpenAd", null, AppOpenState.adId, "load_success");
            } else {
                DataCenterReportPresent.eventAdReport("ad_show", "admob", "AppOpenAd", null, AppOpenState.adId, "show_ad");
                AppOpenState.ad.setOnPaidEventListener(new AppOpenPaidListener(AppOpenState.ad));
                AppOpenState.ad.setFullScreenContentCallback(new AppOpenContentCallback());
                AppOpenState.ad.show(AwInSDK.mActivity);
                // Unlike the other formats, AppOpenState.ad itself is kept here. Only adId and
                // loaded are cleared, which is enough to make the next call fall through to a new
                // load.
                resetOpenAd();
            }
            return;
        }

        resetOpenAd();
        AppOpenState.cancelTimeout();
        AppOpenState.adId = adUnitId;
        if (isPreload) {
            // The task is kept in AppOpenState as well as scheduled.
            AppOpenState.timeoutTask = new AppOpenTimeoutTask();
            AppOpenState.timeoutTimer = startTimeout(AppOpenState.timeoutTask, timeOut);
        }
        DataCenterReportPresent.eventAdReport("ad_load", "admob", "AppOpenAd", null, adUnitId, "load_ad");
        AppOpenAd.load(AwInSDK.mActivity, adUnitId, new AdRequest.Builder().build(), new AppOpenLoadCallback(adUnitId, adData, isPreload));
    }

    /**
     * Loads a banner into container, hidden until showBanner; an existing banner reports success again.
     */
    public static void loadBanner(String sceneId, ViewGroup container, final String placeId) {
        LogTool.d("Admob--loadBanner-sceneId=" + sceneId);
        if (!imported) {
            LogTool.d("调用失败，未导入Admob依赖库");
            return;
        }
        // Stored before the checks, so a failure report names this placement.
        BannerAdState.adPlace = placeId;
        String error = checkFailed(bannerAdIds, sceneId);
        if (error != null) {
            BannerAdState.onLoadFailed(error);
            return;
        }
        final String adUnitId = bannerAdIds.get(sceneId);

        // Any stored view, loaded or still loading, answers at once with a success report naming
        // loadedAdId. A new banner is built only after onAdFailedToLoad has cleared adView.
        if (BannerAdState.adView != null) {
            if (AwInSDK.bannerAdListener != null) {
                AwInSDK.bannerAdListener.onBannerLoadedSuccess();
            }
            DataCenterReportPresent.eventAdReport("ad_load_success", "admob", "Banner", BannerAdState.adPlace, BannerAdState.loadedAdId, "load_success");
            return;
        }

        DataCenterReportPresent.eventAdReport("ad_load", "admob", "Banner", BannerAdState.adPlace, adUnitId, "load_ad");
        BannerAdState.adView = new AdView(AwInSDK.mActivity);
        BannerAdState.adView.setAdUnitId(adUnitId);
        BannerAdState.adView.setAdSize(AdSize.BANNER);
        // Starts GONE, so the banner takes no space until showBanner.
        BannerAdState.adView.setVisibility(View.GONE);
        // The listener receives null adData, so a banner loaded here leaves BannerAdState.adData
        // null.
        BannerAdState.adView.setAdListener(new BannerEventListener(adUnitId, null));
        BannerAdState.listenPaidEvents();
        // The view is attached before loadAd; container must be non-null.
        container.addView(BannerAdState.adView);
        BannerAdState.adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the banner added by loadBanner (game request ShowBannerAd).
     */
    public static void showBanner() {
        // Does nothing before loadBanner has made a view, and loaded is not checked, so a view
        // still loading can be made visible.
        if (BannerAdState.adView != null) {
            BannerAdState.adView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the banner (game request HideBannerAd).
     */
    public static void hideBanner() {
        if (BannerAdState.adView != null) {
            BannerAdState.adView.setVisibility(View.GONE);
        }
    }

    /**
     * Whether a banner has loaded and can be shown (game request IsBannerAdReady).
     */
    public static boolean isBannerReady() {
        // adView is set as soon as loadBanner starts, but loaded only in onAdLoaded, so this stays
        // false while a load is pending.
        return BannerAdState.adView != null && BannerAdState.loaded;
    }

    /**
     * Why a load cannot start, or null when it can (same checks and texts as AppLovinAdManager).
     */
    private static String checkFailed(HashMap<String, String> adIds, String sceneId) {
        // The checks run in this order and the first one that fails names the error, so an
        // uninitialized SDK is reported ahead of a missing scene id.
        if (!initialized) {
            return "广告SDK未初始化成功";
        }
        if (Kits.Empty.check(sceneId)) {
            return "场景id不能为空";
        }
        if (Kits.Empty.check(adIds)) {
            return "未获取到广告id配置";
        }
        if (Kits.Empty.check(adIds.get(sceneId))) {
            // 当前scene_id广告id未配置
            return "服务端未配置该广告id";
        }
        return null;
    }

    /** Schedules task after timeOut seconds on a new Timer. */
    private static Timer startTimeout(TimerTask task, int timeOut) {
        // Each call starts its own Timer thread; the long multiply turns, for example, timeOut 30
        // into 30000 ms without int overflow.
        Timer timer = new Timer();
        timer.schedule(task, timeOut * 1000L);
        return timer;
    }

    /** Clears the per-load app-open fields; loadedAdId and adData stay for the display reports. */
    private static void resetOpenAd() {
        AppOpenState.adId = "";
        AppOpenState.loaded = false;
        AppOpenState.revenue = 0.0d;
    }
}
