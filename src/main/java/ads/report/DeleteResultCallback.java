/*
 * After the server confirms account deletion, clears DialogManager's dialogs and then logs out
 * with the DELETE_ACCOUNT type and true. A failure goes only to the base error handling.
 */
package ads.report;

import app.account2.SdkController;
import app.ui.ErrorSubscriber;
import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.bean.DeleteResultBean;
import com.zalnovio.sdk.net.frame.NetError;
import dialog.DialogManager;

public class DeleteResultCallback extends ErrorSubscriber<DeleteResultBean> {
    @Override
    public void onNext(DeleteResultBean bean) {
        super.onNext(bean);
        DialogManager.clearAllDialogs();
        SdkController.logout(Constants.LogoutType.DELETE_ACCOUNT, true);
    }

    @Override
    public void onFail(NetError e) {
        super.handleFail(e, false);
    }
}
