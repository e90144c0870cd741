/*
 * Handles the cross-promotion config response. On success, each returned entry becomes a GameItem
 * with its app and channel ids and is appended to the shared Constants.GAME_ITEM_LIST. For each
 * item, an image download starts with the aw_default drawable as the fallback. Failures are passed
 * to ErrorSubscriber unchanged.
 */
package ads.report;

import app.ui.ErrorSubscriber;
import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.bean.CrossPromotionBean;
import com.zalnovio.sdk.bean.GameItem;
import com.zalnovio.sdk.net.frame.NetError;
import com.zalnovio.sdk.util.ImageDownloader;
import com.zalnovio.sdk.util.ResourceUtil;

public class CrossPromotionConfigCallback extends ErrorSubscriber<CrossPromotionBean> {
    @Override
    public void onNext(CrossPromotionBean bean) {
        super.onNext(bean);
        // Null or empty data adds nothing to GAME_ITEM_LIST.
        if (bean.data != null && bean.data.size() > 0) {
            for (CrossPromotionBean.DataBean dataBean : bean.data) {
                String url = dataBean.img;
                GameItem item = new GameItem();
                item.cp_app_id = dataBean.cp_app_id;
                item.cp_channel_id = dataBean.cp_channel_id;
                // The fallback id is looked up again for every entry, with AwInSDK.mActivity as
                // the context.
                int defaultImageId = ResourceUtil.getDrawableId(AwInSDK.mActivity, "aw_default");
                // Each item is added to the list right away, before its image finishes
                // downloading, and GameItemImageCallback fills in image later.
                ImageDownloader.downloadImageWithDefault(AwInSDK.mActivity, url, defaultImageId, new GameItemImageCallback(item, defaultImageId));
                // Items are only ever appended, so a second response adds a second set of items to
                // the list.
                Constants.GAME_ITEM_LIST.add(item);
            }
        }
    }

    @Override
    public void onFail(NetError e) {
        super.onFail(e);
    }
}
