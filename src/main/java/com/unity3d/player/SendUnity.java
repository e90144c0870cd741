/*
 * Holds int codes in separate numeric blocks. Results for accounts, payment, privacy and sharing
 * use 3 to 21, and ad type ids use 50 to 53 with ad init results at 48 and 49. Per-format ad
 * events use 110 to 145, load and video results use 100 to 107, and a message count code uses 150.
 * Every value in the class is distinct.
 */
package com.unity3d.player;

public class SendUnity {
    /**
     * The 100 to 107 block sits just below the banner block at 110, leaving 108 and 109 free.
     */
    public static final int initSuccess = 100;
    public static final int initFailed = 101;
    public static final int loadSuccess = 102;
    public static final int loadFailed = 103;
    public static final int onVideoStart = 104;
    public static final int onVideoError = 105;
    public static final int onRewardVerify = 106;
    public static final int onVideoClosed = 107;



    /**
     * Codes here start at 3, so 0 to 2 are unused. These values overlap those in FromUnity, so a
     * number alone does not show which set it belongs to.
     */
    public static final int  LogOut     = 3;
    public static final int  UserAuth   = 4;
    public static final int  PayResult  = 5;
    public static final int  AdResult   = 6;
    public static final int  GameArchiveResult         = 7;
    public static final int RedeemResult = 8;
    public static final int AgreePrivacy             = 9;
    public static final int RejectPrivacy             = 10;
    public static final int GameIssued                = 11;
    public static final int QueryIntent               = 12;

    public static final int CommunityVipInfo               = 13;
    public static final int ExtraInfoJson               = 14;
    public static final int DestroyEvent               = 15;
    public static final int UseGameCodeCallback               = 16;

    /**
     * 20 and 21 leave 17 to 19 free after the 16 above.
     */
    public static final int GoogleRating = 20;
    public static final int FacebookShare = 21;
    
    public static final int  VoideAD                 = 50;
    public static final int  interAD                 = 51;
    public static final int  bannerAD                = 52;
    public static final int  splashAD                = 53;
    
    //广告回调信息传送
    public static final int AdInitSuccess = 48;
    /**
     * The init pair at 48 and 49 sits directly below the ad type ids at 50, even though it is
     * declared after them.
     */
    public static final int AdInitFailed = 49;
    /**
     * 150 lies past the open-ad block ending at 145, so it stays clear of the ad event range.
     */
    public static final int AIHelpMessageCount = 150; // AIHelp消息数量
    //Banner广告
    public static final int BannerLoaded = 110;
    /**
     * Each ad format owns a block of ten: banner 110s, interstitial 120s, rewarded 130s, open ad
     * 140s. A new event for a format takes the next free value in its block.
     */
    public static final int BannerLoadFailed = 111;
    public static final int BannerDisplayed = 112;
    public static final int BannerDisplayFailed = 113;
    public static final int BannerClicked = 114;
    public static final int BannerCollapsed = 115;
    
    //激励视频广告
    public static final int RewardedLoaded = 130;
    /**
     * Rewarded uses eight codes, 130 to 137, more than any other block; verify at 136 is a
     * separate code from completed at 135.
     */
    public static final int RewardedLoadFailed = 131;
    public static final int RewardedStart = 132;
    public static final int RewardedClicked = 133;
    public static final int RewardedClosed = 134;
    public static final int RewardedCompleted = 135;
    public static final int RewardedVerify = 136;
    public static final int RewardedDisplayFailed = 137;
    
    //插屏广告
    public static final int InterstitialLoaded = 120;
    /**
     * These are declared after the 130s yet numbered 120 to 125; the value, not the position in
     * the file, tells them apart.
     */
    public static final int InterstitialLoadFailed = 121;
    public static final int InterstitialDisplayed = 122;
    public static final int InterstitialDisplayFailed = 123;
    public static final int InterstitialClicked = 124;
    public static final int InterstitialClosed = 125;
    
    //开屏广告
    public static final int OpenAdLoaded = 140;
    public static final int OpenAdLoadFailed = 141;
    public static final int OpenAdDisplayed = 142;
    public static final int OpenAdDisplayFailed = 143;
    public static final int OpenAdClicked = 144;
    public static final int OpenAdClosed = 145;

}
