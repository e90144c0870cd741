/*
 * Shows a Facebook share dialog on AwInSDK.mActivity for one of four kinds of content picked by
 * type: 1 a link, 2 a bitmap photo, 3 a photo from an image URL, 4 a video from a local URI. Each
 * call builds a new ShareDialog and registers a FacebookShareListener on the shared static
 * CallbackManager. That listener wraps AwInSDK.facebookShareCallback as it is at call time. Any
 * other type returns without showing anything.
 */
package facebook;

import android.graphics.Bitmap;
import android.net.Uri;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.callback.FacebookShareCallback;
import com.facebook.CallbackManager;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;
import com.facebook.share.widget.ShareDialog;

public abstract class FacebookShare {
    public static boolean initialized;
    /**
     * Created once when the class is first used, and shared by every share dialog.
     */
    public static CallbackManager callbackManager = CallbackManager.Factory.create();
    public static void share(int type, String url, Bitmap sharePhoto) {
        // 获取 FacebookShareCallback
        FacebookShareCallback callback = AwInSDK.facebookShareCallback;
        // 初始化 Facebook 分享对话框
        ShareDialog shareDialog = new ShareDialog(AwInSDK.mActivity);
        // The callback is read at call time; a null one is passed through, and
        // FacebookShareListener then skips notifying it.
        shareDialog.registerCallback(callbackManager, new FacebookShareListener(callback));
        // 根据传入的类型值切换分享方式
        switch (type) {
            case 1: // 分享链接
                // For type 1, url is parsed as the link to share and sharePhoto is ignored.
                ShareLinkContent linkContent = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(url))
                        .build();
                shareDialog.show(linkContent);
                break;

            case 2: { // 分享图片
                // Type 2 uses only the bitmap and ignores url, while type 3 below uses only url
                // and ignores the bitmap.
                SharePhoto photo = new SharePhoto.Builder()
                        .setBitmap(sharePhoto) // Accepts a Bitmap object
                        .build();

                SharePhotoContent photoContent = new SharePhotoContent.Builder()
                        .addPhoto(photo)
                        .build();
                shareDialog.show(photoContent);
                break;
            }
            case 3: {// 分享图片
                SharePhoto photo = new SharePhoto.Builder()
                        .setImageUrl(Uri.parse(url))
                        .build();

                SharePhotoContent photoContent = new SharePhotoContent.Builder()
                        .addPhoto(photo)
                        .build();
                shareDialog.show(photoContent);
                break;
            }
            case 4: // 分享视频
                // Type 4 treats url as a local URI for the video file, not as a web address.
                ShareVideo shareVideo = new ShareVideo.Builder()
                        .setLocalUrl(Uri.parse(url))
                        .build();
                ShareVideoContent videoContent = new ShareVideoContent.Builder()
                        .setVideo(shareVideo)
                        .build();
                shareDialog.show(videoContent);
                break;

            default:
                // 如果传入的类型不合法或为其他值，不执行分享操作
                break;
        }
    }


}
