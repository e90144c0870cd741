/*
 * Handles the result of generating an invite link, started by ShareHelper.shareInvite. On success
 * it closes the progress dialog and marks the share complete. It then shares the link through
 * Facebook when FacebookLogin.FLAG_ENABLE is set, logs the invite with AppsFlyer and stores an
 * app_share_link event. On failure it reports the error to AwInSDK.facebookShareCallback if one is
 * set, and stores the same event marked Failed. extraInfo goes unchanged into the AppsFlyer invite
 * log and both stored events.
 */
package appsflyer;

import com.appsflyer.share.LinkGenerator;
import com.appsflyer.share.ShareInviteHelper;
import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.bean.EventData;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.ProgressDialogUtil;
import com.zalnovio.sdk.util.SPUtils;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;

import facebook.FacebookLogin;
import facebook.FacebookShare;

import java.util.HashMap;
import java.util.Map;

/**
 * @description AF生成分享链接回调
 */
public final class InviteLinkListener implements LinkGenerator.ResponseListener {
    public final String extraInfo;

    public InviteLinkListener(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    @Override
    public final void onResponse(String link) {
        LogTool.d("Share invite link: " + link);
        ProgressDialogUtil.getInstance().close();
        // Marking completion stops the pending ShareHelper timeout from reporting a timeout.
        ShareHelper.shareCompleted = true;
        if (FacebookLogin.FLAG_ENABLE) {
            // Facebook SDK 只初始化一次
            synchronized (FacebookShare.class) {
                if (!FacebookShare.initialized) {
                    FacebookShare.initialized = true;
                    FacebookShare.callbackManager = CallbackManager.Factory.create();
                    FacebookSdk.sdkInitialize(AwInSDK.mActivity);
                }
            }
            if (FacebookShare.initialized) {
                if (Kits.Empty.check(link)) {
                    LogTool.d("分享url为空");
                } else {
                    FacebookShare.share(1, link, null);
                }
            }
        }
        Map<String, String> params = new HashMap<>();
        if (SPUtils.getUserInfo() != null) {
            params.put("referrerId", SPUtils.getUserInfo().account);
        }
        params.put("extraInfo", extraInfo);
        params.put("campaign", "Facebook_Invite");
        // Logs the invite under the Facebook_Invite channel, adding the referrer's account only
        // when a user is stored.
        ShareInviteHelper.logInvite(AwInSDK.mActivity.getApplicationContext(), "Facebook_Invite", params);

        @SuppressWarnings("unchecked") final EventData.EventsBean bean = new EventData.EventsBean();
        Map<String, Object> properties = bean.properties;
        properties.put("import_type", "success");
        properties.put("extraInfo", this.extraInfo);
        properties.put("link", link);
        if (SPUtils.getUserInfo() != null) {
            properties.put("original_account", SPUtils.getUserInfo().account);
        }
        bean.event = "app_share_link";
        SPUtils.saveEventData(bean);
    }

    @Override
    public final void onResponseError(String error) {
        // Clearing the flag leaves the ShareHelper timeout free to run its failure branch when it
        // fires.
        ShareHelper.shareCompleted = false;
        LogTool.d("onResponseError called" + error);
        if (AwInSDK.facebookShareCallback != null) {
            AwInSDK.facebookShareCallback.onFacebookShareError(error);
        }
        @SuppressWarnings("unchecked") final EventData.EventsBean bean = new EventData.EventsBean();
        Map<String, Object> properties = bean.properties;
        properties.put("import_type", "Failed");
        properties.put("extraInfo", this.extraInfo);
        properties.put("link", "failed_msg:" + error);
        if (SPUtils.getUserInfo() != null) {
            properties.put("original_account", SPUtils.getUserInfo().account);
        }
        bean.event = "app_share_link";
        SPUtils.saveEventData(bean);
    }
}
