/*
 * Drives the Play in-app review flow in two steps. requestReviewInfo creates a ReviewManager for
 * AwInSDK.mActivity and stores the ReviewInfo it returns. launchReview then shows the flow using
 * those static fields. Both steps report to AwInSDK.reviewListener, which is read when each method
 * is called, so a listener set later is not told about a request already running.
 */
package firebase;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.callback.ReviewListener;
import com.zalnovio.sdk.util.LogTool;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public abstract class ReviewHelper {
    public static ReviewManager reviewManager;
    public static ReviewInfo reviewInfo;

    public static void requestReviewInfo() {
        reviewManager = ReviewManagerFactory.create(AwInSDK.mActivity);
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        ReviewListener reviewListener = AwInSDK.reviewListener;
        request.addOnCompleteListener(task -> {
            // onInitSuccess is called only on success. A failure is only logged, with the Play
            // error code when the exception is a ReviewException, and the listener hears nothing.
            if (task.isSuccessful()) {
                // 成功启动应用内评分流程即已获取到ReviewInfo对象
                reviewInfo = task.getResult();
                LogTool.e("get ReviewInfo success");
                if (reviewListener != null){
                    reviewListener.onInitSuccess();
                }
            } else {
                // 其它需要处理的异常
                Exception throwable = task.getException();
                if (throwable instanceof ReviewException) {
                    // 处理Review异常
                    int reviewErrorCode = ((ReviewException) throwable).getErrorCode();
                    LogTool.e("PlayReview Review异常：" + reviewErrorCode,throwable);
                } else {
                    String exceptionType = (throwable == null) ? "null" : throwable.getClass().getName();
                    LogTool.e("PlayReview 非ReviewException类型："+ exceptionType,throwable);
                }
            }
        });
    }

    public static void launchReview() {
        // Runs only after requestReviewInfo has created reviewManager, and otherwise does nothing.
        // reviewInfo is filled in only once that request completes.
        if (reviewManager != null){
            ReviewListener reviewListener = AwInSDK.reviewListener;
            Task<Void> launch = reviewManager.launchReviewFlow(AwInSDK.mActivity, reviewInfo);
            // OnComplete fires when the launch task completes, without checking whether it
            // succeeded.
            launch.addOnCompleteListener(task -> {
                LogTool.e("应用内评价流程结束");
                if (reviewListener != null){
                    reviewListener.OnComplete();
                }
            });
        }
    }
}
