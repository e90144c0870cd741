/*
 * Handles the reply to the guest registration started by RegisterTask.
 */
package app.account2;

import app.account.LoginDialogPresenter;
import app.ui.ErrorSubscriber;
import com.zalnovio.sdk.bean.LoginResultBean;
import com.zalnovio.sdk.net.frame.NetError;
import com.zalnovio.sdk.ui.present.DataCenterReportPresent;
import com.zalnovio.sdk.util.ResourceUtil;
import com.zalnovio.sdk.util.ToastUtil;
import dialog.DialogManager;

public class RegisterObserver extends ErrorSubscriber<LoginResultBean> {
    final RegisterTask task;

    public RegisterObserver(RegisterTask task) {
        this.task = task;
    }
    @Override
    public void onFail(NetError e) {
        super.onFail(e);
        // Only during auto login does a failure close the login dialogs, record a quick-login
        // retry event and post the regain dialog with the fetch-failure text; otherwise only the
        // base handling runs.
        if (SdkController.isAutoLogin) {
            DialogManager.closeLoginDialogs();
            DataCenterReportPresent.eventReport("app_login_quick_retry");
            LoginDialogPresenter.postRegainDialog(ResourceUtil.getString("aw_game_login_get_fail"));
        }
    }

    @Override
    public void onNext(LoginResultBean bean) {
        super.onNext(bean);
        // A null reply shows the empty-user toast instead of logging in.
        if (bean == null) {
            ToastUtil.toast(ResourceUtil.getString("aw_user_data_is_empty"));
        } else {
            LoginHelper.onLoginSuccess(bean.data);
        }
    }
}
