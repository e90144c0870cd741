/*
 * Handles AppsFlyer deep-link results and turns recognised links into stored state for the rest of
 * the SDK. For a found link it reads deep_link_value. Invite links save the inviter id, and
 * Cross-promotion links store an app_cross-promotion event and save the sub-values in the format
 * ConversionListener also uses. A not-found result is only logged, and any other status stores an
 * invite_deeplink_error_af event. ShareHelper.deferredHandled is shared state that lets one
 * deferred callback be skipped after a link was handled.
 */
package appsflyer;

import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;
import com.zalnovio.sdk.bean.EventData;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * AF深链接处理
 */
public final class DeepLinkHandler implements DeepLinkListener {
    @Override
    public void onDeepLinking(DeepLinkResult deepLinkResult) {
        LogTool.d("subscribeForDeepLink");
        DeepLinkResult.Status dlStatus = deepLinkResult.getStatus();
        if (dlStatus == DeepLinkResult.Status.FOUND) {
            LogTool.d("Deep link found");
            DeepLink deepLinkObj = deepLinkResult.getDeepLink();
            boolean isDeferred = deepLinkObj.isDeferred();
            // A deferred callback that arrives while deferredHandled is true is dropped and clears
            // the flag, so only one such callback is skipped; direct links never check the flag.
            if (isDeferred) {
                LogTool.d("This is a deferred deep link");
                // 使用一个 buffered 来把第二次点击 Deep link 的回调忽略
                if (ShareHelper.deferredHandled) {
                    // deferred deep link 处理标志位
                    LogTool.d("Deferred deep link was already processed by GCD. This iteration can be skipped.");
                    ShareHelper.deferredHandled = false;
                    return;
                }
            } else {
                LogTool.d("This is a direct deep link");
            }
            try {
                LogTool.d("The DeepLink data is: " + deepLinkObj.toString());

                //获取链接类型
                String deepLinkValue = deepLinkObj.getDeepLinkValue();
                //邀请推广
                if (!Kits.Empty.check(deepLinkValue)  && deepLinkValue.equals("invite")) {
                    String mediaSource = deepLinkObj.getStringValue("deep_link_sub1");
                    String inviteId = deepLinkObj.getStringValue("deep_link_sub2");

                    // In links built by ShareHelper.shareInvite, deep_link_sub2 carries the
                    // sharer's account, so the stored invite id is the inviter's account.
                    SPUtils.save("aw_sdk_sp_af_invite_id", inviteId);

                }
                //小游戏互推
                if (!Kits.Empty.check(deepLinkValue)  && deepLinkValue.equals("Cross-promotion")) {
                    @SuppressWarnings("unchecked") final EventData.EventsBean bean = new EventData.EventsBean();
                    bean.event = "app_cross-promotion";
                    // Only the link's string form is kept, under a single msg key.
                    bean.properties = new DeepLinkParams(deepLinkObj);
                    SPUtils.saveEventData(bean);
                    String sub1 = deepLinkObj.getStringValue("deep_link_sub1");
                    String sub2 = deepLinkObj.getStringValue("deep_link_sub2");
                    String sub4 = deepLinkObj.getStringValue("deep_link_sub4");
                    String sub5 = deepLinkObj.getStringValue("deep_link_sub5");
                    // Same key and format as ConversionListener: sub2 u1, sub4 app9 and sub1 ch3
                    // give u1&app9&ch3.
                    SPUtils.save("aw_sdk_sp_af_cross-promotion", sub2 + "&" + sub4 + "&" + sub1);
                }
                // Set after any found link, direct or deferred, unless an exception was thrown
                // above; the next deferred callback is then skipped.
                ShareHelper.deferredHandled = true;
            } catch (Exception e) {
                LogTool.d("There's been an error: " + e.toString());
            }
        } else if (dlStatus == DeepLinkResult.Status.NOT_FOUND) {
            LogTool.d("Deep link not found");
        } else {
            // 处理 deep link error.
            DeepLinkResult.Error dlError = deepLinkResult.getError();
            LogTool.d("There was an error getting Deep Link data: " + dlError.toString());
            //局部使用 禁用警告
            @SuppressWarnings("unchecked") final EventData.EventsBean bean = new EventData.EventsBean();
            bean.event = "invite_deeplink_error_af";
            Map<String, Object> properties = new HashMap<>();
            properties.put("af_failed_eventname", "af getting Deep Link error");
            // error_code holds the result status object, while error_info holds the error's text.
            properties.put("error_code", deepLinkResult.getStatus());
            properties.put("error_info", dlError.toString());
            bean.properties = properties;
            SPUtils.saveEventData(bean);
        }
    }
}
