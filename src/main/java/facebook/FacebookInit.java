/*
 * Starts the Facebook SDK only when the app's manifest meta-data holds a Facebook application id,
 * and turns on auto init and advertiser id collection. It then asks for deferred app link data.
 * That lookup answers later in a callback, so the values it saves through SPUtils may not be
 * stored yet when initFacebook returns.
 */
package facebook;

import android.net.Uri;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.SPUtils;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;

public abstract class FacebookInit {
   public static AppEventsLogger appEventsLogger;

   public static void initFacebook() {
        String fbId = Kits.Package.getAppMetaData("com.facebook.sdk.ApplicationId");
        // When the id is absent or empty, the SDK is not started at all and only an error is
        // logged.
        if (!Kits.Empty.check(fbId)) {
            FacebookSdk.setAutoInitEnabled(true);
            FacebookSdk.fullyInitialize();
            FacebookSdk.setAdvertiserIDCollectionEnabled(true);

            // AwInSDK.mApplication must already be set, because the deferred link lookup is made
            // with it.
            AppLinkData.fetchDeferredAppLinkData(AwInSDK.mApplication, appLinkData -> {
                LogTool.d("appLinkData: "+(appLinkData != null));
                if (appLinkData != null) {
                    Uri appLinkDataTargetUri = appLinkData.getTargetUri();
                    LogTool.d("appLinkData: uri : " + appLinkDataTargetUri);
                    // The whole target URI is saved before awattrparam is read, so the URI is kept
                    // even when that query parameter is missing.
                    if (appLinkDataTargetUri != null) {
                        SPUtils.setDeepFacebookUrl(appLinkDataTargetUri.toString());
                        String awattrParam = appLinkDataTargetUri.getQueryParameter("awattrparam");
                        if (awattrParam != null) {
                            SPUtils.setDeepAttr(awattrParam);
                            LogTool.d("deep link getQueryParameter : "+awattrParam);
                        }
                    }
                }
            });

        } else {
            LogTool.e("fbId is Null , not init");
        }
    }
}
