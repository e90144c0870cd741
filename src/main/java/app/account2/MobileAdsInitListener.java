/*
 * Handles the Mobile Ads SDK's initialization-complete callback. It logs three lines, including
 * the status read from MobileAds, then passes the event on to the game's ad listener when one is
 * set.
 */
package app.account2;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.util.LogTool;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAdsInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        LogTool.d("MobileAds初始化成功");
        LogTool.d("s" + MobileAds.getInitializationStatus());
        LogTool.d("callInitSuccess");
        // The ad listener is optional. initSuccess fires only when one is set, whatever the
        // initialization status reports.
        if (AwInSDK.awAdListener != null) {
            AwInSDK.awAdListener.initSuccess();
        }
    }
}
