package com.zalnovio.sdk;

import android.app.Activity;
import android.app.Application;

import com.zalnovio.sdk.callback.AuditVersionListener;
import com.zalnovio.sdk.callback.AwAdListener;
import com.zalnovio.sdk.callback.AwInitListener;
import com.zalnovio.sdk.callback.AwPrivacyListener;
import com.zalnovio.sdk.callback.BannerAdListener;
import com.zalnovio.sdk.callback.ChannelInfoCallback;
import com.zalnovio.sdk.callback.DeviceIdListener;
import com.zalnovio.sdk.callback.EmailVerifyCodeCallback;
import com.zalnovio.sdk.callback.ExchangeGamePropCallback;
import com.zalnovio.sdk.callback.FacebookShareCallback;
import com.zalnovio.sdk.callback.GameDataCallback;
import com.zalnovio.sdk.callback.InterstitialAdListener;
import com.zalnovio.sdk.callback.LoginListener;
import com.zalnovio.sdk.callback.MessageReceivedListener;
import com.zalnovio.sdk.callback.OpenAdListener;
import com.zalnovio.sdk.callback.PayFinishListener;
import com.zalnovio.sdk.callback.PayListener;
import com.zalnovio.sdk.callback.RefreshTokenFailListener;
import com.zalnovio.sdk.callback.ReviewListener;
import com.zalnovio.sdk.callback.RewardedAdListener;

/**
 * The class the game calls: it sets the listener fields below, then starts the SDK with {@link #init(Activity)}.
 */
public class AwInSDK {

    public static volatile Activity mActivity;
    public static volatile Application mApplication;

    public static volatile AwInitListener awInitListener;
    public static volatile DeviceIdListener deviceIdListener;
    public static volatile AwPrivacyListener awPrivacyListener;
    public static volatile ChannelInfoCallback channelInfoCallback;
    public static volatile AuditVersionListener auditVersionListner;

    public static volatile LoginListener loginListener;
    public static volatile RefreshTokenFailListener refreshTokenFailListener;
    public static volatile EmailVerifyCodeCallback emailVerifyCodeCallback;

    public static volatile PayListener payListener;
    public static volatile PayFinishListener mPayFinishListener;

    public static volatile GameDataCallback gameUserDataCallback;
    public static volatile GameDataCallback saveUserGameDataCallback;
    public static volatile GameDataCallback gameConfigDataCallback;
    public static volatile GameDataCallback saveGameConfigDataCallback;
    public static volatile ExchangeGamePropCallback exchangeGamePropCallback;

    public static volatile FacebookShareCallback facebookShareCallback;
    public static volatile ReviewListener reviewListener;
    public static volatile MessageReceivedListener mMessageReceivedListener;

    public static volatile AwAdListener awAdListener;
    public static volatile RewardedAdListener rewardedAdListener;
    public static volatile BannerAdListener bannerAdListener;
    public static volatile InterstitialAdListener interstitialAdListener;
    public static volatile OpenAdListener openAdListener;

    /**
     * Starts the SDK from the game's Activity.
     */
    public static void init(Activity activity) {
        mActivity = activity;
        mApplication = activity.getApplication();
    }
}
