/*
 * When VK reports an expired token, the handler logs it and asks the SDK to log out with the
 * NEED_RELOGIN type. VkLoginHelper registers it only once.
 */
package app.vk;

import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.util.LogTool;
import com.vk.api.sdk.VKTokenExpiredHandler;

import ads.report.SdkApiRequests;

public final class VkTokenExpiryHandler implements VKTokenExpiredHandler {

    @Override
    public void onTokenExpired() {
        LogTool.e("VK onTokenExpired");
        SdkApiRequests.logout(Constants.LogoutType.NEED_RELOGIN);
    }
}
