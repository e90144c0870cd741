package ads.report;

import android.graphics.drawable.Drawable;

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
        // Reached only when the default drawable failed to load too, so the item keeps no image.
        LogTool.d("ImageDownload", "Failed to download and load default image:" + exception.toString());
    }
}
