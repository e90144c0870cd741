/*
 * Entry point of the SDK as the game sees it: the game assigns the public static listener fields,
 * then calls init from its Activity. init records the Activity and Application, reads the app id
 * and key from the manifest meta-data and starts the network, tracking, Facebook and delayed
 * config work. onActivityResult must be called from the game Activity's own onActivityResult so
 * that Facebook and VK logins and shares get their results.
 */
package com.zalnovio.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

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
import com.zalnovio.sdk.net.Api;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.SystemBarUtil;
import com.vk.api.sdk.VK;

import app.account2.DeviceCodeHelper;
import app.account2.SdkInitializer;
import app.vk.VkLoginHelper;
import facebook.FacebookInit;
import facebook.FacebookLogin;
import facebook.FacebookShare;
import keyboard.ActivityTracker;
import keyboard.KeyboardWatcher;

/**
 * The class the game calls: it sets the listener fields below, then starts the SDK with {@link #init(Activity)}.
 */
public class AwInSDK {

    /**
     * Last Activity given to init and its Application; volatile so threads other than the caller
     * see the newest value, and both stay null until init runs.
     */
    public static volatile Activity mActivity;
    public static volatile Application mApplication;

    /**
     * Listener slots the game fills in; each stays null until assigned, and a later assignment
     * replaces the earlier one, since every field holds one listener.
     */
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
        // Read before the rest of init, so APP_ID and APP_KEY are already in Constants when any
        // call below runs; the meta-data keys are AW_APP_ID and AW_APP_KEY.
        Constants.APP_ID = Kits.Package.getAppMetaData("AW_APP_ID");
        Constants.APP_KEY = Kits.Package.getAppMetaData("AW_APP_KEY");
        // The net provider and the report socket, then the foreground flag, the advertising id and
        // Facebook's deferred deep link (both wanted by the config load 2.5 s later), the config
        // load, and immersive mode again whenever the soft keyboard closes.
        Api.init(mApplication);
        ActivityTracker.start(activity);
        DeviceCodeHelper.fetchGoogleAdId();
        FacebookInit.initFacebook();
        SdkInitializer.scheduleInit();
        // The watcher is kept in no field, and its listener ignores the height it is given.
        new KeyboardWatcher(activity).listener = height -> SystemBarUtil.hideAllBottomUIMenu(activity);
    }

    /**
     * The game Activity's onActivityResult, handed on to Facebook login and share and to VK login.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Facebook login's callback manager may still be null, so it is checked first; every
        // result then goes to each handler in turn, with the same request and result codes.
        if (FacebookLogin.callbackManager != null) {
            FacebookLogin.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        FacebookShare.callbackManager.onActivityResult(requestCode, resultCode, data);
        // VK gets the result only while VkLoginHelper holds a login callback, which
        // VK.onActivityResult needs to report the outcome.
        if (VkLoginHelper.loginCallback != null) {
            VK.onActivityResult(requestCode, resultCode, data, VkLoginHelper.loginCallback);
        }
    }
}
