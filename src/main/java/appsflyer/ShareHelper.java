/*
 * Builds AppsFlyer OneLink share URLs for player invites and cross-promotion, and guards each
 * request with a 20-second timeout. Each method resets shareCompleted, adds deep-link parameters
 * to a LinkGenerator, starts asynchronous link generation with a listener, and schedules a check.
 * The listener sets shareCompleted to true on success, and the scheduled check reports a timeout
 * only while the flag is still false. DeepLinkHandler and ConversionListener read these parameters
 * on the receiving side. Both methods share one flag, so starting a second share resets the first
 * share's state.
 */
package appsflyer;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.share.LinkGenerator;
import com.appsflyer.share.ShareInviteHelper;
import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.bean.ShareInfoBean;
import com.zalnovio.sdk.callback.CrossPromotionCallback;
import com.zalnovio.sdk.util.AppExecutors;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.ProgressDialogUtil;
import com.zalnovio.sdk.util.SPUtils;

import java.util.concurrent.TimeUnit;

/**
 * @ClassName: ShareHelper
 * @Description: AppFlyer分享
 */
public abstract class ShareHelper {
    /**
     * 标识分享已完成，"回调"不再继续等待
     */
    public static boolean shareCompleted;
    /**
     * 标识 deep link 已处理，用于跳过重复的 deferred deep link 回调
     */
    public static boolean deferredHandled;

    /**
     * @Description: AF分享
     * @MethodName: shareInvite
     */
    public static void shareInvite(String extraInfo, ShareInfoBean shareInfoBean) {
        // Reset before generating, so a success left over from an earlier share cannot suppress
        // this share's timeout.
        shareCompleted = false;
        LinkGenerator linkGenerator = ShareInviteHelper.generateInviteUrl(AwInSDK.mActivity.getApplicationContext());
        linkGenerator.addParameter("deep_link_value", "invite");
        // deep_link_sub1 carries extraInfo and deep_link_sub2 the sharer's account;
        // DeepLinkHandler saves sub2 as the invite id.
        linkGenerator.addParameter("deep_link_sub1", extraInfo);
        linkGenerator.addParameter("af_og_image", shareInfoBean.data.share_img);
        linkGenerator.addParameter("af_og_title", shareInfoBean.data.share_title);
        linkGenerator.addParameter("af_og_description", shareInfoBean.data.share_desc);
        if (SPUtils.getUserInfo() != null) {
            linkGenerator.addParameter("deep_link_sub2", SPUtils.getUserInfo().account);
        }
        LogTool.d("Link params:" + linkGenerator.getUserParams().toString());
        // The dialog opened here is closed by InviteLinkListener or by the timeout task.
        ProgressDialogUtil.getInstance().show();
        InviteLinkListener listener = new InviteLinkListener(extraInfo);
        linkGenerator.generateLink(AwInSDK.mActivity.getApplicationContext(), listener);
        LogTool.d("---------");
        // Runs 20 s later on the scheduled executor and reads only the static flag, so a response
        // that arrives after this check still goes on to share.
        AppExecutors.getInstance().scheduledExecutor().schedule(() -> {
            if (!ShareHelper.shareCompleted) {
                LogTool.d("22222");
                ProgressDialogUtil.getInstance().close();
                if (AwInSDK.facebookShareCallback != null) {
                    AwInSDK.facebookShareCallback.onFacebookShareError("AF Share Timeout");
                }
                ShareHelper.shareCompleted = false;
            }
        }, 20, TimeUnit.SECONDS);
    }

    /**
     * @return void
     * @description 交叉推广分享
     */
    public static void shareCrossPromotion(String appId, String channelId, String extraInfo, String templateId, CrossPromotionCallback callback) {
        shareCompleted = false;
        // Points link generation at the given OneLink template before the generator is created.
        AppsFlyerLib.getInstance().setAppInviteOneLink(templateId);
        // 编写 LinkGenerator 来使用之前创建的模板，并使用相关附加参数：
        LinkGenerator linkGenerator = ShareInviteHelper.generateInviteUrl(AwInSDK.mActivity.getApplicationContext());
        linkGenerator.addParameter("deep_link_value", "Cross-promotion");
        // Sub-values follow the layout receivers read: sub1 channel, sub2 account, sub3 ADID, sub4
        // this app's id and sub5 extraInfo.
        linkGenerator.addParameter("deep_link_sub1", channelId);
        linkGenerator.addParameter("deep_link_sub3", Constants.ADID);
        linkGenerator.addParameter("deep_link_sub4", Constants.APP_ID);
        linkGenerator.addParameter("pid", "Cross-promotion");
        linkGenerator.addParameter("deep_link_sub5", extraInfo);
        if (SPUtils.getUserInfo() != null) {
            linkGenerator.addParameter("deep_link_sub2", SPUtils.getUserInfo().account);
        }
        LogTool.d("Link params:" + linkGenerator.getUserParams().toString());
        CrossPromotionLinkListener listener = new CrossPromotionLinkListener(appId, templateId, channelId, callback);
        linkGenerator.generateLink(AwInSDK.mActivity.getApplicationContext(), listener);
        LogTool.d("---------");
        // Unlike shareInvite, this timeout reports to the passed callback.
        AppExecutors.getInstance().scheduledExecutor().schedule(() -> {
            if (!ShareHelper.shareCompleted) {
                LogTool.d("22222");
                ProgressDialogUtil.getInstance().close();
                callback.onFail("AF  Timeout");
                ShareHelper.shareCompleted = false;
            }
        }, 20, TimeUnit.SECONDS);
    }
}
