/*
 * Forwards the outcomes of a share dialog to an optional FacebookShareCallback, logging each one
 * first. A null callback is allowed, and every method then only logs. An error passes along just
 * the exception message, which can be null.
 */
package facebook;

import com.zalnovio.sdk.callback.FacebookShareCallback;
import com.zalnovio.sdk.util.LogTool;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

public final class FacebookShareListener implements FacebookCallback<Sharer.Result> {
    /**
     * Fixed at construction; each share dialog gets its own listener.
     */
    public final FacebookShareCallback callback;

    public FacebookShareListener(FacebookShareCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        LogTool.d("分享成功");
        if (callback != null) {
            callback.onFacebookShareSuccess();
        }
    }

    @Override
    public void onCancel() {
        LogTool.d("分享取消");
        if (callback != null) {
            callback.onFacebookShareCancel();
        }
    }

    @Override
    public void onError(FacebookException error) {
        LogTool.d("分享失败" + error.getMessage());
        if (callback != null) {
            callback.onFacebookShareError(error.getMessage());
        }
    }

}
