/*
 * Holds int codes in two ranges: account and session actions numbered 0 to 8 with a separate 999,
 * and ad operations numbered 10 to 16.
 */
package com.unity3d.player;

public class FromUnity {
    /**
     * 999 sits far outside the 0 to 16 range, so it cannot collide with the other codes.
     */
    public static final int TestCode=999;
    public static final int Init = 0;
    public static final int Login = 1;//登录
    public static final int onLogout = 2;//退出登陆
    public static final int Pay = 3;//支付
    public static final int EventReport  = 4;
    public static final int MessageReceived  = 5;
    public static final int EnterGameMain  = 6;
    public static final int SwitchAccount = 7;
    public static final int AccountDelete = 8;

    /**
     * Numbering skips 9 here, so ad codes start at 10; a new code must not reuse a value already
     * listed.
     */
    public static final int LoadRewardVideoAd = 10;
    public static final int ShowRewardVideoAd = 11;

    public static final int LoadBannerAd = 12;
    public static final int ShowBannerAd = 13;
    public static final int HideBannerAd = 14;
    public static final int IsBannerAdReady = 15;
    public static final int OpenAdInspector = 16;
}
