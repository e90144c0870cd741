/*
 * Turns a share-channel result into a cross-promotion share. On success it passes the chosen
 * channel, the stored app, placement and session ids, and the same callback to
 * ShareHelper.shareCrossPromotion. On error it closes the shared progress dialog and reports the
 * message to the callback's onFail.
 */
package app.callback;

import com.zalnovio.sdk.callback.CrossPromotionCallback;
import com.zalnovio.sdk.callback.ResultListener;
import com.zalnovio.sdk.util.ProgressDialogUtil;

import appsflyer.ShareHelper;

public final class PromotionResultListener implements ResultListener {

  public final String appId;
  public final String placementId;
  public final String sessionId;
  public final CrossPromotionCallback promotionCallback;

  public PromotionResultListener(
                                 String appId, String placementId, String sessionId,
                                 CrossPromotionCallback callback) {
    this.appId = appId;
    this.placementId = placementId;
    this.sessionId = sessionId;
    promotionCallback = callback;
  }

  @Override
  public void onSuccess(String shareChannel) {
    ShareHelper.shareCrossPromotion(appId, placementId, sessionId, shareChannel,
        promotionCallback);
  }

  @Override
  public void onError(String errorMsg) {
    ProgressDialogUtil.getInstance().close();
    promotionCallback.onFail(errorMsg);
  }
}
