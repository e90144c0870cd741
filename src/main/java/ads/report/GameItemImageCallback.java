package ads.report;

import android.graphics.drawable.Drawable;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.bean.GameItem;
import com.zalnovio.sdk.util.ImageDownloader;
import com.zalnovio.sdk.util.LogTool;

public final class GameItemImageCallback implements ImageDownloader.ImageDownloadCallback {
    public final GameItem item;
    public final int drawableId;

    public GameItemImageCallback(GameItem item, int id) {
        this.item = item;
        this.drawableId = id;
    }

    @Override
    public final void onDownloadSuccess(Drawable drawable) {
        item.image = drawable;
    }

    @Override
    public final void onDownloadFailed(Exception exception) {
        // On failure the item gets the default drawable it was given, so image is set on both
        // paths. AwInSDK.mActivity must be non-null here.
        item.image = AwInSDK.mActivity.getDrawable(drawableId);
        LogTool.d("ImageDownload", "Failed to download and load default image:" + exception.toString());
    }
}
