/*
 * Handles the result of a login request as an ErrorSubscriber. On success, the user data goes to
 * SdkController and then to channel reporting. On failure, it either notifies the refresh-token
 * listener or retries through guest login or the login page.
 */
package app.account2;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.bean.LoginResultBean;
import com.zalnovio.sdk.net.frame.NetError;
import com.zalnovio.sdk.ui.present.ChannelReportPresent;
import com.zalnovio.sdk.util.MainLooper;
import com.zalnovio.sdk.util.ProgressDialogUtil;

import app.ui.ErrorSubscriber;

public class LoginCallback extends ErrorSubscriber<LoginResultBean> {

    @Override
    public void onFail(NetError error) {
        // When Constants.IS_TD is set, the default error handling is skipped. The progress dialog
        // is closed, and refreshTokenFailListener is notified on the main thread if one is
        // registered.
        if (Constants.IS_TD) {
            ProgressDialogUtil.getInstance().close();
            MainLooper.getInstance().post(() -> {
                if (AwInSDK.refreshTokenFailListener != null) {
                    AwInSDK.refreshTokenFailListener.onFail();
                }
            });
        } else {
            super.onFail(error);
            // ACCOUNT_GONE and AUTH_ERROR stop after super.onFail. Other errors retry with guest
            // login when auto-login is on, and otherwise show the login page.
            if (error.getType() != NetError.ACCOUNT_GONE && error.getType()!=NetError.AUTH_ERROR) {
                if (SdkController.isAutoLogin) {
                    LoginHelper.guestLogin();
                } else {
                    SdkController.showLoginPage(AwInSDK.mActivity);
                }
            }
        }

    }

    @Override
    public void onNext(LoginResultBean baseResponse) {
        // super.onNext runs first, then onLoginSuccess, and the channel login report comes last.
        super.onNext(baseResponse);
        LoginResultBean.DataBean loginInfo = baseResponse.data;
        SdkController.onLoginSuccess(loginInfo);
        ChannelReportPresent.loginReport(loginInfo);
    }
}
