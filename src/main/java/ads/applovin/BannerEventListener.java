/*
 * Receives the MAX callbacks for one banner and keeps the shared static BannerState in step.
 * onAdLoaded copies this listener's unit id and adData into BannerState, and onAdLoadFailed drops
 * the view and resets the loaded state. Display, expand, click and collapse are passed to
 * AwInSDK.bannerAdListener when it is set, and the show report goes through
 * BannerState.reportExpanded. Click reports go to SdkApiRequests.reportAdData, while load and
 * display-failure events go to DataCenterReportPresent. Because the state is static, a later
 * banner's load overwrites the values that an earlier banner's callbacks report.
 */
package ads.applovin;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.bean.AdReportData;
import com.zalnovio.sdk.ui.present.DataCenterReportPresent;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.SPUtils;
import com.zalnovio.sdk.util.fastjson.FastJsonUtils;

import ads.report.SdkApiRequests;

/**
 * Banner广告事件监听
 */
public final class BannerEventListener implements MaxAdViewAdListener {

    // 必要变量
    public final String adUnitId;

    /**
     * Copied into BannerState.adDataText when the ad loads, and sent with show and click reports.
     */
    public final String adData;

    /**
     * Both values are kept as given and reach BannerState only when a load succeeds.
     */
    public BannerEventListener(String adUnitId,String adData) {

        this.adUnitId = adUnitId;

        this.adData = adData;
    }


    /**
     * Triggered when an ad has been shown.
     */
    @Override
    public void onAdDisplayed(final MaxAd ad) {


        LogTool.d("banner onAdDisplayed");

        // Display uses the same path as expansion. Both callbacks fire onBannerExpanded and send a
        // show report.
        BannerState.reportExpanded();

    }


    /**
     * Triggered when an ad has been hidden.
     */
    @Override
    public void onAdHidden(final MaxAd ad) {

        // Hiding only logs; it neither notifies the game nor sends a report.
        LogTool.d("onAdHidden from:"+ad.getNetworkName());
    }



    /**
     * Triggered when an ad has been clicked.
     */
    @Override
    public void onAdClicked(final MaxAd ad) {
        LogTool.d("banner onAdClicked");

        LogTool.d( "callBannerClicked");

        //回调点击广告
        if(AwInSDK.bannerAdListener !=null){
            // The game is told about the click before the report is built.
            AwInSDK.bannerAdListener.onBannerClicked();
        }


        AdReportData data=new AdReportData();

        data.ad_place=BannerState.adPlace;
        // adId holds the unit id written in onAdLoaded, so a click is reported under whichever
        // banner loaded last.
        data.ad_id=BannerState.adId;
        // The type code "1" matches the show report in BannerState.reportExpanded.
        data.ad_type="1";
        data.action_type="click";
        data.ad_platform=BannerState.adPlatform;
        data.advertiser="Max";
        data.ad_data=BannerState.adDataText;


        // 服务器id、角色id、游戏等级
        if(!Kits.Empty.check( SPUtils.getGameReportData())){
            data.server_id=SPUtils.getGameReportData().serverId;
            data.role_id=SPUtils.getGameReportData().roleId;
            data.game_level=SPUtils.getGameReportData().level;
        }

        // The report is sent even when no game report data exists; in that case server, role and
        // level stay unset.
        SdkApiRequests.reportAdData(data);

    }





    /**
     * Triggered when an ad failed to load.
     */
    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        LogTool.d("banner onAdLoadFailed:"+ FastJsonUtils.toJson(error));


        // The MaxError's toString text is passed on as the failure message, while the log line
        // above used its JSON form.
        final String errorMsg = error.toString();


        // 游戏接口回调加载失败
        BannerState.reportLoadFailed(errorMsg);


        /**
         * 广告加载失败后，需要将bannerView移出掉
         */
        {
            LogTool.d("AppLovinSdk--resetLocalAd");

            // Nulling the view lets the next loadBanner create a fresh one. Without this, the
            // existing-view check would report success.
            if(BannerState.bannerView!=null){
                BannerState.bannerView.setExtraParameter( "allow_pause_auto_refresh_immediately", "true" );
                BannerState.bannerView.stopAutoRefresh();


                // Every field is reset here, revenue included, but only when a view exists; if
                // bannerView is already null, bannerLoaded and revenue keep their values.
                BannerState.bannerView =null;
                BannerState.bannerAdId ="";
                BannerState.bannerLoaded =false;
                BannerState.revenue=0.0;
            }
        }


    }





    /**
     * Triggered when an ad failed to display.
     */
    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        LogTool.d("banner onAdDisplayFailed:"+ FastJsonUtils.toJson(error));

        // A display failure notifies the game and the data center but keeps the BannerState view
        // in place, unlike a load failure.
        final String displayFailedMsg =error.toString();


        LogTool.d( "callBannerDisplayFailed");

        if(AwInSDK.bannerAdListener !=null){
            AwInSDK.bannerAdListener.onBannerDisplayFailed(displayFailedMsg);
        }


        // 数据上报
        DataCenterReportPresent.eventAdReport( "ad_show_failed","AppLovin MAX", "Banner",BannerState.adPlace,BannerState.bannerAdId,displayFailedMsg );


    }


    /**
     * Triggered when the banner ad was expanded.
     */
    @Override
    public void onAdExpanded(final MaxAd ad) {

        LogTool.d("banner onAdExpanded");

        BannerState.reportExpanded();

    }



    /**
     * Triggered when an banner ad was collapsed, returning control to the application.
     */
    @Override
    public void onAdCollapsed(final MaxAd ad) {
        LogTool.d("banner onAdCollapsed");


        LogTool.d( "callBannerCollapsed");

        if(AwInSDK.bannerAdListener !=null){
            AwInSDK.bannerAdListener.onBannerCollapsed();
        }


    }




    /**
     * Triggered when an ad has been loaded and is ready to be displayed.
     */
    @Override
    public void onAdLoaded(MaxAd ad) {
        LogTool.d("banner onAdLoaded");

        // The network name reported by MAX becomes the ad_platform in later click and show
        // reports.
        BannerState.adPlatform=ad.getNetworkName();
        // adId and bannerAdId both take the unit id of this listener. adPlace is left unchanged.
        BannerState.adId = BannerState.bannerAdId=this.adUnitId;
        BannerState.bannerLoaded=true;
        BannerState.adDataText=this.adData;


        LogTool.d( "callBannerLoadedSuccess");
        // 加载到广告，并回调loaded
        if(AwInSDK.bannerAdListener !=null){
            // BannerState is fully written before the game is notified of the load.
            AwInSDK.bannerAdListener.onBannerLoadedSuccess();
        }


        // 数据上报
        DataCenterReportPresent.eventAdReport( "ad_load_success","AppLovin MAX", "Banner",BannerState.adPlace,BannerState.bannerAdId,"load_success" );

    }




}
