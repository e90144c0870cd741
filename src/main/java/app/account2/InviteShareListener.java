/*
 * Receives the result of fetching invite share info and hands it to ShareHelper along with the
 * stored invite code.
 */
package app.account2;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.bean.ShareInfoBean;
import com.zalnovio.sdk.callback.onInviteGoResultListener;
import com.zalnovio.sdk.util.ProgressDialogUtil;
import appsflyer.ShareHelper;

public final class InviteShareListener implements onInviteGoResultListener {
    public final String inviteCode;

    public InviteShareListener(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    @Override
    public final void onError(String error) {
        // On error, the progress dialog is closed and the error goes to the Facebook share
        // callback when one is set.
        ProgressDialogUtil.getInstance().close();
        if (AwInSDK.facebookShareCallback != null) {
            AwInSDK.facebookShareCallback.onFacebookShareError(error);
        }
    }

    @Override
    public final void onSuccess(ShareInfoBean data) {
        ShareHelper.shareInvite(inviteCode, data);
    }
}
