/*
 * Holds the single banner's state in static fields that AppLovinManager and BannerRevenueListener
 * write, and sends the banner's failure and expanded reports. A load failure goes to the game
 * listener and the data-center report, and an expansion goes to the listener and the ad report
 * API.
 */
package ads.applovin;

import com.applovin.mediation.ads.MaxAdView;
import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.bean.AdReportData;
import com.zalnovio.sdk.ui.present.DataCenterReportPresent;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.SPUtils;

import ads.report.SdkApiRequests;

/**
 * 储存Banner广告的静态加载状态值
 */
public abstract class BannerState {


    public static MaxAdView bannerView;

    public static boolean bannerLoaded;

    /**
     * reportLoadFailed sends bannerAdId, while reportExpanded sends adId. Neither is assigned in
     * this class.
     */
    public static String bannerAdId;

    public static String adPlace;

    public static String adId;

    public static String adPlatform;

    public static String adDataText;

    /**
     * Boxed, so it stays null until a reset or BannerRevenueListener assigns it. reportExpanded sends
     * whatever it holds.
     */
    public static Double revenue;


    /**
     * Notifies the game listener only if one is registered, but always sends ad_load_failed with
     * adPlace, bannerAdId and the message.
     */
    public static void reportLoadFailed(String errorMsg){
        LogTool.d( "callLoadBannerFailed");
        if(AwInSDK.bannerAdListener !=null){
            AwInSDK.bannerAdListener.onBannerLoadFailed(errorMsg);
        }

        // 数据上报
        DataCenterReportPresent.eventAdReport( "ad_load_failed","AppLovin MAX", "Banner",adPlace,bannerAdId,errorMsg );

    }

    public static void reportExpanded(){
        LogTool.d( "callBannerExpanded");

        if(AwInSDK.bannerAdListener !=null){
            AwInSDK.bannerAdListener.onBannerExpanded();
        }

        // status, ad_type, action_type and advertiser are fixed. Server, role and level are added
        // only when SPUtils returns non-empty game report data, which is fetched again for each
        // field.
        AdReportData data=new AdReportData();

        data.ad_place=adPlace;
        data.ad_id=adId;
        data.status=1;
        data.ad_type="1";
        data.action_type="show";
        data.ad_platform=adPlatform;
        data.advertiser="Max";
        data.ad_data=adDataText;

        // 广告收益上报
        data.revenue=revenue;

        // 服务器id、角色id、游戏等级
        if(!Kits.Empty.check( SPUtils.getGameReportData())){
            data.server_id=SPUtils.getGameReportData().serverId;
            data.role_id=SPUtils.getGameReportData().roleId;
            data.game_level=SPUtils.getGameReportData().level;
        }

        SdkApiRequests.reportAdData(data);
    }



}
