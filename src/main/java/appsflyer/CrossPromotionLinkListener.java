/*
 * Handles the result of generating a cross-promotion link, started by
 * ShareHelper.shareCrossPromotion. On success it marks the share complete, opens the link in a
 * browser, closes the progress dialog, notifies the callback and stores an app_open_othergame
 * event. On failure it stores the same event marked Failed and passes the error to the callback.
 * The app, template and channel ids given to the constructor are only copied into those events.
 */
package appsflyer;

import com.appsflyer.share.LinkGenerator;
import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.bean.EventData;
import com.zalnovio.sdk.callback.CrossPromotionCallback;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.ProgressDialogUtil;
import com.zalnovio.sdk.util.SPUtils;

import java.util.Map;

/**
 * @description AF生成交叉链接回调
 */
public final class CrossPromotionLinkListener implements LinkGenerator.ResponseListener {
    public final CrossPromotionCallback callback;
    public final String appId, templateId, channelId;

    public CrossPromotionLinkListener(String appId, String templateId, String channelId, CrossPromotionCallback callback) {
        this.callback = callback;
        this.appId = appId;
        this.templateId = templateId;
        this.channelId = channelId;
    }

    @Override
    public final void onResponse(String link) {
        // Set first, so the pending ShareHelper timeout task, which checks this flag, does nothing
        // when it fires.
        ShareHelper.shareCompleted = true;
        LogTool.d("Share invite link: " + link);
        Kits.App.openBrowser(AwInSDK.mActivity, link);
        ProgressDialogUtil.getInstance().close();
        callback.onSuccess();

        @SuppressWarnings("unchecked") final EventData.EventsBean bean = new EventData.EventsBean();
        Map<String, Object> properties = bean.properties;
        properties.put("import_type", "success");
        properties.put("import_app_id", this.appId);
        properties.put("af_template_id", this.templateId);
        properties.put("import_channel_id", this.channelId);
        properties.put("link", link);
        if (SPUtils.getUserInfo() != null) {
            properties.put("original_account", SPUtils.getUserInfo().account);
        }
        bean.event = "app_open_othergame";
        SPUtils.saveEventData(bean);
    }

    @Override
    public final void onResponseError(String error) {
        // Leaves the flag false, so the flag does not stop the ShareHelper timeout task from
        // running its failure branch.
        ShareHelper.shareCompleted = false;
        LogTool.d("onResponseError called" + error);

        @SuppressWarnings("unchecked") final EventData.EventsBean bean = new EventData.EventsBean();
        Map<String, Object> properties = bean.properties;
        properties.put("import_type", "Failed");
        properties.put("import_app_id", this.appId);
        properties.put("af_template_id", this.templateId);
        properties.put("import_channel_id", this.channelId);
        // The link field holds the error text with a prefix, for example failed_msg:timeout.
        properties.put("link", "failed_msg:" + error);
        if (SPUtils.getUserInfo() != null) {
            properties.put("original_account", SPUtils.getUserInfo().account);
        }
        bean.event = "app_open_othergame";
        SPUtils.saveEventData(bean);
        callback.onFail(error);
    }
}
