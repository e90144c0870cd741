/*
 * Connects game ad requests to the AppLovin MAX SDK for app-open, rewarded, interstitial and
 * banner ads, and keeps one live ad per format in the matching state class. init must run first
 * because it sets imported and starts SDK initialization. Each of the four load methods returns
 * early unless imported and initialized are true and the scene id maps to an ad unit id in that
 * format's map. The three full-screen loaders share one flow: a preload call confirms an ad
 * already loaded for the same unit or creates and loads a new one, and a non-preload call shows
 * that loaded ad and clears the state. Banners are created once, attached hidden to a container,
 * and then toggled by showBanner and hideBanner.
 */
package ads.applovin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.applovin.sdk.AppLovinSdkUtils;
import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.ui.present.DataCenterReportPresent;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.LogTool;

import java.util.HashMap;
import java.util.Timer;

/**
 * Manager for interacting with AppLovin SDK.
 */
public abstract class AppLovinAdManager {

    /**
     * Set by init from a class-path check. Every load method and openAdInspector logs and returns
     * while it is false.
     */
    public static boolean imported;

    /**
     * Read by every load method but not assigned in this class. While it is false, each load
     * reports a failure through its state class.
     */
    public static  boolean initialized;

    /**
     * 各类广告按场景id配置的广告id
     */

    public static HashMap rewardedAdIds=new HashMap();

    /**
     * Raw maps from scene id to ad unit id, one per format. Values are cast to String on lookup,
     * so a non-String value throws ClassCastException. A scene that is not in the map yields null,
     * which the loaders treat as an unconfigured id.
     */
    public static HashMap interstitialAdIds=new HashMap();

    public static HashMap bannerAdIds=new HashMap();

    public static HashMap openAdIds=new HashMap<>();


    /**
     * Init AppLovin max sdk
     */
    public static void init()
    {
        // Checks by class name so that SDK calls are only reached when the dependency is present.
        // Without it, init stops after logging and the loaders stay inert.
        imported= Kits.isLibraryImported("com.applovin.sdk.AppLovinSdk");

        LogTool.d("AppLovin MAX --isImport--"+imported);


        if( !imported){
            LogTool.d("未导入AppLovin MAX Sdk依赖库");
            return;
        }



        // The SDK key comes from the manifest meta-data entry AppLovinSdkKey. An empty or absent
        // value stops init before any SDK call.
        String sdkKey= Kits.Package.getAppMetaData("AppLovinSdkKey");

        if(Kits.Empty.check(sdkKey)){
            LogTool.d("缺少AppLovin MAX参数，请检查AndroidManifest的AppLovinSdkKey参数");
            return;
        }
        LogTool.d("AppLovin MAX SDK_key="+sdkKey);
        AppLovinSdkInitializationConfiguration configuration = AppLovinSdkInitializationConfiguration.builder( sdkKey )
                .setMediationProvider( "max" )
                .build();

        // SDK settings
        AppLovinSdk.getInstance(AwInSDK.mActivity).getSettings().setVerboseLogging( true );
        // The initialization result is delivered to AppLovinInitListener rather than returned
        // here.
        AppLovinSdk.getInstance(AwInSDK.mActivity).initialize( configuration, new AppLovinInitListener());

    }



    /**
     * Loads an app open ad.
     *
     * @param sceneId The scene id for the ad load operation.
     * @param placeId The place id for the ad load operation.
     * @param isPreload The boolean value indicating whether preloading is enabled.
     * @param timeOut The timeout value for the ad load operation.
     * @param adData The additional ad data.
     */
    public static void loadOpenAd( final String sceneId, final String placeId, boolean isPreload, int timeOut,final String adData)
    {
        LogTool.d("AppLovinSdk---sceneId="+sceneId+";isPreload="+isPreload+";timeOut="+timeOut );

        if(!imported){
            LogTool.d("调用失败，未导入AppLovinSdk依赖库");
            return;
        }



        // The checks run in a fixed order: initialized, scene id, id map, configured unit id. The
        // first one that fails is reported through AppOpenAdState.loadFailed, and the ad state is
        // left untouched.
        if(!initialized){
            AppOpenAdState.loadFailed("广告SDK未初始化成功");
            return;
        }

        if (Kits.Empty.check(sceneId)){
            AppOpenAdState.loadFailed("场景id不能为空");
            return;
        }

        if(Kits.Empty.check(openAdIds)){
            AppOpenAdState.loadFailed("未获取到广告id配置");
            return;
        }

        final String adUnitId= (String) openAdIds.get(sceneId);

        if(Kits.Empty.check(adUnitId)){
            // 当前scene_id广告id未配置
            AppOpenAdState.loadFailed("服务端未配置该广告id");
            return;
        }



        // With an existing instance, a preload restarts the timeout. timeOut is in seconds, so
        // timeOut 5 schedules AppOpenTimeoutTask after 5000 ms. cancelTimeout runs before a new
        // Timer replaces the stored one.
        if( AppOpenAdState.appOpenAd!=null ){
            // 预加载时启动超时计时
            if(isPreload){
                AppOpenAdState.cancelTimeout();
                AppOpenAdState.timeoutTimer = new Timer();
                AppOpenAdState.timeoutTask = new AppOpenTimeoutTask();
                AppOpenAdState.timeoutTimer.schedule(AppOpenAdState.timeoutTask,timeOut*1000);
            }

            // 已加载好同一广告id的广告
            if(!Kits.Empty.check(AppOpenAdState.loadedAdId) && AppOpenAdState.loadedAdId.equals(adUnitId) && AppOpenAdState.loaded){
                // Reached only when the stored ad belongs to the same unit id and loaded is true.
                // A preload then reports success at once and cancels the timer it just started,
                // without reloading.
                if(isPreload){
                    LogTool.d("OpenAd---callLoadOpenAdlSuccess");
                    AppOpenAdState.cancelTimeout();

                    // 回调加载成功
                    if(AwInSDK.openAdListener !=null){
                        AwInSDK.openAdListener.onOpenAdLoaded();
                    }


                    // 数据上报
                    DataCenterReportPresent.eventAdReport( "ad_load_success","AppLovin MAX", "AppOpenAd",null,AppOpenAdState.adId,"load_success");

                }else{
                    //显示广告
                    DataCenterReportPresent.eventAdReport("ad_show", "AppLovin MAX", "AppOpenAd",null, AppOpenAdState.loadedAdId,"show_ad" );

                    // 加载到广告
                    if( AppOpenAdState.appOpenAd.isReady() ){

                        // The revenue listener is attached just before showing. The ad_show report
                        // above is sent even when isReady is false and nothing is shown.
                        AppOpenAdState.appOpenAd.setRevenueListener( new AppOpenRevenueListener() );
                        AppOpenAdState.appOpenAd.showAd(null);

                    }

                    // 全局变量重置
                    LogTool.d("OpenAd---resetLocalAd");
                    // The appOpenAd instance is kept but marked unloaded, so the next call for
                    // this unit fails the loaded check and falls through to create a new one.
                    AppOpenAdState.loadedAdId="";
                    AppOpenAdState.loaded=false;
                    AppOpenAdState.revenue=0.0;

                }

                return;
            }




        }


        // 重置
        LogTool.d("OpenAd---resetLocalAd");
        // Reached when there is no instance, the unit id differs, or the ad has not loaded yet.
        // The state is cleared and a fresh MaxAppOpenAd replaces the old reference, while a
        // preload timer started above keeps running.
        AppOpenAdState.loadedAdId="";
        AppOpenAdState.loaded=false;
        AppOpenAdState.revenue=0.0;


        // 广告加载准备
        {
            LogTool.d("准备加载广告 : "+adUnitId);
            DataCenterReportPresent.eventAdReport("ad_load","AppLovin MAX", "AppOpenAd", placeId, adUnitId,"load_ad" );

            // 创建广告实例
            AppOpenAdState.appOpenAd = new MaxAppOpenAd(adUnitId );

            // The listener gets the unit id, adData and isPreload so it can route the load result.
            // The instance is stored before loadAd, so later calls find it.
            AppOpenAdState.appOpenAd.setListener( new AppOpenAdListener(adUnitId,adData,isPreload) );

            // Load the first ad
            AppOpenAdState.appOpenAd.loadAd();


        }


    }





    /**
     * Loads a video.
     * @param sceneId The scene ID for the video.
     * @param placeId The place ID for the video.
     * @param isPreload Indicates whether preloading is enabled for the video.
     * @param timeOut The timeout value for the video loading operation.
     * @param adData The additional ad data.
     */
    public static void loadRewardedAd(final String sceneId, final String placeId, boolean isPreload, int timeOut, final String adData)
    {
        LogTool.d("AppLovinSdk--loadVideo-sceneId="+sceneId+";isPreload="+isPreload+";timeOut="+timeOut );

        if(!imported){
            LogTool.d("调用失败，未导入AppLovinSdk依赖库");
            return;
        }



        // Stored before any check, so the success, show and load reports below use this call's
        // place id.
        RewardedAdState.placeId=placeId;


        if(!initialized){
            RewardedAdState.loadFailed("广告SDK未初始化成功");
            return;
        }

        if (Kits.Empty.check(sceneId)){
            RewardedAdState.loadFailed("场景id不能为空");
            return;
        }

        LogTool.d("rewardedAd---"+rewardedAdIds);

        if(Kits.Empty.check(rewardedAdIds)){
            RewardedAdState.loadFailed("未获取到广告id配置");
            return;
        }

        final String adUnitId= (String) rewardedAdIds.get(sceneId);

        if(Kits.Empty.check(adUnitId)){
            // 当前scene_id广告id未配置
            RewardedAdState.loadFailed("服务端未配置该广告id");
            return;
        }



        // Same preload and show flow as loadOpenAd. Here timeOut 3 would schedule
        // RewardedTimeoutTask after 3000 ms.
        if( RewardedAdState.rewardedAd!=null ){
            // 预加载时启动超时计时
            if(isPreload){
                RewardedAdState.cancelTimeout();
                RewardedAdState.timeoutTimer = new Timer();
                RewardedAdState.timeoutTask = new RewardedTimeoutTask();
                RewardedAdState.timeoutTimer.schedule(RewardedAdState.timeoutTask,timeOut*1000);
            }

            // 已加载好同一广告id的广告
            if(!Kits.Empty.check(RewardedAdState.loadedAdId) && RewardedAdState.loadedAdId.equals(adUnitId) && RewardedAdState.loaded){
                if(isPreload){

                    LogTool.d("callLoadSuccess");
                    RewardedAdState.cancelTimeout();
                    // 回调加载成功

                    if(AwInSDK.rewardedAdListener !=null){
                        AwInSDK.rewardedAdListener.onRewardedLoaded();
                    }

                    // 数据上报
                    DataCenterReportPresent.eventAdReport( "ad_load_success","AppLovin MAX", "RewardedAd",RewardedAdState.placeId,RewardedAdState.loadedAdId,"load_success"  );

                }else{
                    //显示广告
                    // 数据上报
                    DataCenterReportPresent.eventAdReport("ad_show", "AppLovin MAX", "RewardedAd", RewardedAdState.placeId, RewardedAdState.loadedAdId,"show_ad" );

                    // 加载到广告
                    if( RewardedAdState.rewardedAd.isReady() ){

                        RewardedAdState.rewardedAd.setRevenueListener( new RewardedRevenueListener() );
                        // The stored place id is passed to showAd as the placement, whereas the
                        // app-open path passes null.
                        RewardedAdState.rewardedAd.showAd(RewardedAdState.placeId);

                    }


                    // Unlike the app-open path, the instance reference is dropped after showing,
                    // so the next call always creates and loads a new one.
                    RewardedAdState.rewardedAd=null;

                    // 全局变量重置
                    RewardedAdState.loadedAdId="";
                    RewardedAdState.loaded=false;
                    RewardedAdState.revenue=0.0;

                }

                return;
            }
        }

        // 重置
        RewardedAdState.rewardedAd=null;
        RewardedAdState.loadedAdId="";
        RewardedAdState.loaded=false;
        RewardedAdState.revenue=0.0;


        //广告加载
        {
            LogTool.d("loadAd---"+adUnitId);
            DataCenterReportPresent.eventAdReport( "ad_load","AppLovin MAX", "RewardedAd",RewardedAdState.placeId,adUnitId,"load_ad" );

            // MaxRewardedAd.getInstance hands back the SDK's instance for this unit id, and
            // setListener then replaces the listener on it for this load.
            RewardedAdState.rewardedAd=MaxRewardedAd.getInstance(adUnitId);
            RewardedAdState.rewardedAd.setListener(new RewardedEventListener(adUnitId,adData,isPreload));
            RewardedAdState.rewardedAd.loadAd();


        }




    }



    /**
     * Loads a banner ad with the specified scene ID, container, and place ID.
     *
     * @param sceneId The scene ID for the banner ad.
     * @param container The container ViewGroup for the banner ad.
     * @param placeId The place ID for the banner ad.
     */
    public static void loadBanner(String sceneId,  ViewGroup container,final String placeId){

        LogTool.d("AppLovinSdk--loadBanner-sceneId="+sceneId );

        if(!imported){
            LogTool.d("调用失败，未导入AppLovinSdk依赖库");
            return;
        }

        // Set first, so reportLoadFailed and the success report carry this call's place id.
        BannerState.adPlace=placeId;

        if(!initialized){
            BannerState.reportLoadFailed("广告SDK未初始化成功");
            return;
        }


        if (Kits.Empty.check(sceneId)){
            BannerState.reportLoadFailed("场景id不能为空");
            return;
        }

        if(Kits.Empty.check(bannerAdIds)){
            BannerState.reportLoadFailed("未获取到广告id配置");
            return;
        }

        final String adUnitId= (String) bannerAdIds.get(sceneId);

        if(Kits.Empty.check(adUnitId)){
            //  当前scene_id广告id未配置
            BannerState.reportLoadFailed("服务端未配置该广告id");
            return;
        }




        // Any existing banner view counts as a success, whatever the scene id or bannerLoaded
        // value. So loadBanner creates at most one view while one is stored.
        if(BannerState.bannerView!=null){
            LogTool.d("callBannerLoadedSuccess");
            // 已有banner实例，直接回调加载成功
            if(AwInSDK.bannerAdListener !=null){
                AwInSDK.bannerAdListener.onBannerLoadedSuccess();
            }

            // 数据上报
            DataCenterReportPresent.eventAdReport( "ad_load_success","AppLovin MAX", "Banner",BannerState.adPlace,BannerState.bannerAdId,"load_success" );

            return;
        }



        // 重置
        LogTool.d("AppLovinSdk--resetLocalAd");

        if(BannerState.bannerView!=null){

            BannerState.bannerView.setExtraParameter( "allow_pause_auto_refresh_immediately", "true" );
            BannerState.bannerView.stopAutoRefresh();

            BannerState.bannerView =null;
            BannerState.bannerAdId ="";
            BannerState.bannerLoaded =false;
            BannerState.revenue=0.0;
        }


        if (BannerState.bannerView !=null){
            // 广告实例已存在，直接返回
            return;
        }




        // Width is the container's current width in pixels, which is 0 before layout. Height is
        // the adaptive banner height in dp converted to pixels; for example, 50 dp at density 2
        // gives 100 px.
        int width = container.getWidth();
        int height = MaxAdFormat.BANNER.getAdaptiveSize( AwInSDK.mActivity ).getHeight();
        int heightPx = AppLovinSdkUtils.dpToPx( AwInSDK.mActivity, height );


        // 数据上报
        DataCenterReportPresent.eventAdReport("ad_load","AppLovin MAX", "Banner",BannerState.adPlace, adUnitId,"load_ad" );


        // 使用广告ID创建一个 MaxAdView
        LogTool.d("loadAd---"+adUnitId);

        // Stored before attachment so that showBanner, hideBanner and isBannerReady can reach it.
        BannerState.bannerView = new MaxAdView( adUnitId );


        // 容器宽度、自适应banner高度
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams( width, heightPx );


        BannerState.bannerView.setLayoutParams( layoutParams );


        // 加载时先隐藏广告
        BannerState.bannerView.setVisibility(View.GONE);


        // Set listener to track ad events
        BannerState.bannerView.setListener(new BannerEventListener(adUnitId,null));
        // BannerRevenueListener writes each paid revenue amount into BannerState.revenue for the
        // expanded report.
        BannerState.bannerView.setRevenueListener(new BannerRevenueListener());


        // Add banner view to container
        container.addView( BannerState.bannerView);


        // 加载广告并停止自动刷新
        BannerState.bannerView.loadAd();

        // Auto refresh is stopped right after loadAd, so the banner keeps the ad from this first
        // load.
        BannerState.bannerView.stopAutoRefresh();



    }

    /**
     * Shows the banner added by loadBanner (game request ShowBannerAd).
     */
    public static void showBanner(){
        // Does nothing before loadBanner has created a view. It only changes visibility; the view
        // stays in its container.
        if(BannerState.bannerView!=null){
            BannerState.bannerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the banner (game request HideBannerAd).
     */
    public static void hideBanner(){
        if(BannerState.bannerView!=null){
            BannerState.bannerView.setVisibility(View.GONE);
        }
    }

    /**
     * Whether a banner has loaded and can be shown (game request IsBannerAdReady).
     */
    public static boolean isBannerReady(){
        // Needs both a created view and the bannerLoaded flag, and bannerLoaded is not set in this
        // class.
        return BannerState.bannerView!=null && BannerState.bannerLoaded;
    }

    /**
     * Opens the MAX mediation debugger (game request OpenAdInspector).
     */
    public static void openAdInspector(){
        if(!imported){
            LogTool.d("调用失败，未导入AppLovinSdk依赖库");
            return;
        }
        // Checks only imported, not initialized, before opening the debugger.
        AppLovinSdk.getInstance(AwInSDK.mActivity).showMediationDebugger();
    }







    /**
     * Loads an interstitial ad.
     *
     * @param sceneId The scene ID.
     * @param placeId The place ID.
     * @param isPreload A boolean indicating whether to preload the ad.
     * @param timeOut The timeout for the ad.
     * @param adData The ad data.
     */
    public static void loadInterstitial(final String sceneId,final String placeId,boolean isPreload,int timeOut,final String adData)
    {
        LogTool.d("AppLovinSdk--loadInterstitial-sceneId="+sceneId+";isPreload="+isPreload+";timeOut="+timeOut );

        if(!imported){
            LogTool.d("调用失败，未导入AppLovinSdk依赖库");
            return;
        }


        // Stored before the checks, as in loadRewardedAd.
        InterstitialAdState.placeId=placeId;

        if(!initialized){
            InterstitialAdState.loadFailed("广告SDK未初始化成功");
            return;
        }


        if (Kits.Empty.check(sceneId)){
            InterstitialAdState.loadFailed("场景id不能为空");
            return;
        }

        if(Kits.Empty.check(interstitialAdIds)){
            InterstitialAdState.loadFailed("未获取到广告id配置");
            return;
        }

        final String adUnitId= (String) interstitialAdIds.get(sceneId);

        if(Kits.Empty.check(adUnitId)){
            // 当前scene_id广告id未配置
            InterstitialAdState.loadFailed("服务端未配置该广告id");
            return;
        }


        // Same preload and show flow as loadRewardedAd, including dropping the instance after
        // showing. timeOut 10 would schedule the task after 10000 ms.
        if( InterstitialAdState.interstitialAd!=null ){
            // 预加载时启动超时计时
            if(isPreload){
                InterstitialAdState.cancelTimeout();
                InterstitialAdState.timeoutTimer = new Timer();
                InterstitialTimeoutTask timeoutTask=new InterstitialTimeoutTask();
                InterstitialAdState.timeoutTimer.schedule(timeoutTask,timeOut*1000);
            }

            // 已加载好同一广告id的广告
            if(!Kits.Empty.check(InterstitialAdState.loadedAdId) && InterstitialAdState.loadedAdId.equals(adUnitId) && InterstitialAdState.loaded){
                if(isPreload){

                    LogTool.d("callLoadInterstitialSuccess");
                    InterstitialAdState.cancelTimeout();
                    if(AwInSDK.interstitialAdListener !=null){
                        AwInSDK.interstitialAdListener.onInterstitialLoadSuccess();
                    }


                    // 数据上报
                    DataCenterReportPresent.eventAdReport( "ad_load_success","AppLovin MAX", "InterstitialAd",InterstitialAdState.placeId,InterstitialAdState.loadedAdId,"load_success" );

                }else{
                    //显示广告

                    // 数据上报
                    DataCenterReportPresent.eventAdReport("ad_show", "AppLovin MAX", "InterstitialAd",InterstitialAdState.placeId, InterstitialAdState.loadedAdId,"show_ad" );

                    // 加载到广告
                    if( InterstitialAdState.interstitialAd.isReady() ){

                        InterstitialAdState.interstitialAd.setRevenueListener( new InterstitialRevenueListener() );
                        InterstitialAdState.interstitialAd.showAd(InterstitialAdState.placeId);

                    }



                    InterstitialAdState.interstitialAd=null;


                    // 全局变量重置
                    InterstitialAdState.loadedAdId="";
                    InterstitialAdState.loaded=false;
                    InterstitialAdState.revenue=0.0;
                }

                return;
            }


        }


        InterstitialAdState.interstitialAd=null;

        InterstitialAdState.loadedAdId="";
        InterstitialAdState.loaded=false;
        InterstitialAdState.revenue=0.0;

        //  广告加载
        {
            LogTool.d("loadAd---"+adUnitId);
            DataCenterReportPresent.eventAdReport( "ad_load","AppLovin MAX", "InterstitialAd",InterstitialAdState.placeId,adUnitId,"load_ad" );

            // A new MaxInterstitialAd is constructed for each fresh load, while the rewarded path
            // obtains its instance through getInstance.
            InterstitialAdState.interstitialAd = new MaxInterstitialAd( adUnitId );
            InterstitialAdState.interstitialAd.setListener( new InterstitialEventListener(adUnitId,adData,isPreload) );
            InterstitialAdState.interstitialAd.loadAd();//申请加载广告


        }


    }




}
