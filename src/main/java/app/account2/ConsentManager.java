/*
 * Runs the consent flow through the User Messaging Platform and starts the ad SDKs once ads may be
 * requested. requestConsent asks for a consent update, shows the form if needed, and also checks
 * canRequestAds at once. onConsentResult repeats that check after the form closes. Both paths
 * share the same start-up block, and adsInitialized makes a second pass skip it.
 */
package app.account2;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.SPUtils;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import app.admob.AdmobAdManager;
import ads.applovin.AppLovinAdManager;

//ump - 用于根据欧盟-公民所在位置发起广告申请
public abstract class ConsentManager {

    /**
     * Assigned by requestConsent. onConsentResult reads it, so it must run only after
     * requestConsent has set it.
     */
    public static ConsentInformation consentInformation;//UserMessagingPlatform
    public static boolean adsInitialized = false;//广告SDK是否已初始化-用于多次执行该函数时

    public static void requestConsent() {
        // Without the UMP library on the classpath, the whole flow is skipped and ads are not
        // started from this class.
        boolean isImport = Kits.isLibraryImported("com.google.android.ump.ConsentRequestParameters");
        LogTool.d("UMPSDK --isImport--" + isImport);
        if (isImport) {
            // Set tag for under age of consent. false means users are not under age
            // of consent.
            ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                    .setTagForUnderAgeOfConsent(false)
                    .build();
            consentInformation = UserMessagingPlatform.getConsentInformation(AwInSDK.mActivity);
            consentInformation.requestConsentInfoUpdate(
                    AwInSDK.mActivity,
                    params,
                    () -> {
                        // Runs only when the consent info update succeeds. An update error is just
                        // logged and shows no form.
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                                AwInSDK.mActivity,
                                formError -> {
                                    onConsentResult(formError);
                                }
                        );
                    },
                    requestConsentError -> LogTool.d(requestConsentError.getErrorCode() + ": " + requestConsentError.getMessage()));
            // This check runs right after the update is requested, without waiting for it, so it
            // reflects the consent state already held on the device.
            if (consentInformation.canRequestAds()) {// 如果consent 为 true，就去初始化广告SDK
                LogTool.d("initUMPSDK--可加载广告2");
                // Ad SDKs start only when client ad reporting is enabled, and each network also
                // needs its own enable flag.
                if (!adsInitialized && SdkInitializer.clientAdReportEnabled) {
                    /**
                     * 此时就去初始化广告SDK
                     */
                    if (SdkInitializer.admobEnabled) {
                        AdmobAdManager.initAdmob();
                    }
                    if (SdkInitializer.maxEnabled) {
                        AppLovinAdManager.init();
                    }
                    // Mobile Ads is started only when ad ids are configured.
                    // RewardedAdManager.initialized records whether the Mobile Ads library was
                    // present.
                    if (!Kits.Empty.check(Constants.CONFIG_AD_IDS)) {
                        boolean adMobImported = Kits.isLibraryImported("com.google.android.gms.ads.MobileAds");
                        LogTool.d("Admob--isImport--" + adMobImported);
                        if (adMobImported) {
                            RewardedAdManager.initialized = true;
                            MobileAds.initialize(AwInSDK.mActivity, new MobileAdsInitListener());
                        } else {
                            RewardedAdManager.initialized = false;
                            LogTool.d("未导入Admob依赖库");
                        }
                    }
                    LogTool.d("ump调用广告初始化接口");
                    adsInitialized = true;//用于多次执行该函数时
                }
            }
            // Saved whenever the UMP library is present, whether or not consent allows ads yet.
            SPUtils.save("aw_sdk_sp_ump_authorzation", true);
        } else {
            LogTool.d("未导入UMPSDK Sdk依赖库");
        }

    }

    // ump的callback
    public static void onConsentResult(FormError formError) {
        // A form error is only logged; the ad check below still runs.
        if (formError != null) {
            LogTool.d(formError.getErrorCode() + ": " + formError.getMessage());
        }

        // Initialize the Google Mobile Ads SDK.
        if (consentInformation.canRequestAds()) {// 如果consent 为 true，就去初始化广告SDK
            LogTool.d("initUMPSDK--可加载广告1");
            // This is the same start-up block as in requestConsent. adsInitialized stops a second
            // run when both paths reach it.
            if (!adsInitialized && SdkInitializer.clientAdReportEnabled) {
                /**
                 * 此时就去初始化广告SDK
                 */
                if (SdkInitializer.admobEnabled) {
                    AdmobAdManager.initAdmob();
                }
                if (SdkInitializer.maxEnabled) {
                    AppLovinAdManager.init();
                }
                if (!Kits.Empty.check(Constants.CONFIG_AD_IDS)) {
                    boolean isImport = Kits.isLibraryImported("com.google.android.gms.ads.MobileAds");
                    LogTool.d("Admob--isImport--" + isImport);
                    if (isImport) {
                        RewardedAdManager.initialized = true;
                        MobileAds.initialize(AwInSDK.mActivity, new MobileAdsInitListener());
                    } else {
                        RewardedAdManager.initialized = false;
                        LogTool.d("未导入Admob依赖库");
                    }
                }
                LogTool.d("ump调用广告初始化接口");
                adsInitialized = true;//用于多次执行该函数时
            }

        }

    }

}
