/*
 * A callback that the bind and unbind observers call with the user data after success.
 */
package app.account2;

import com.zalnovio.sdk.bean.LoginResultBean;

public interface LoginResultListener {
    void onLoginResult(LoginResultBean.DataBean data);
}
