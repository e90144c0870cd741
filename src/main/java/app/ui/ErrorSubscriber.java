/*
 * Serves as the Reactive Streams subscriber of one server request: every answer closes the shared
 * progress dialog, and a failure is wrapped in a NetError and offered first to the NetProvider
 * registered with XApi. Only when that provider declines does onFail run; its default logs without
 * a toast and logs the user out on an auth or account-gone error.
 */
package app.ui;

import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.net.frame.NetError;
import com.zalnovio.sdk.net.frame.NetProvider;
import com.zalnovio.sdk.net.frame.XApi;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.ProgressDialogUtil;
import com.zalnovio.sdk.util.ToastUtil;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import app.account2.SdkController;

/**
 * Subscriber of a server request: closes the progress dialog that the caller may have shown, and
 * hands every failure to onFail as a NetError (unless the registered NetProvider handles it).
 */
public class ErrorSubscriber<T extends BaseModel> implements Subscriber<T> {

    @Override
    public void onSubscribe(Subscription s) {
        // Unbounded demand, so the publisher can emit without waiting for further request calls.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
        ProgressDialogUtil.getInstance().close();
    }

    @Override
    public void onError(Throwable e) {
        NetError error = NetError.of(e);
        NetProvider provider = XApi.getProvider();
        // A provider that handles the error still gets the dialog closed here, but onFail, its log
        // line and the logout are skipped.
        if (provider != null && provider.handleError(error)) {
            ProgressDialogUtil.getInstance().close();
            return;
        }
        onFail(error);
    }

    @Override
    public void onComplete() {
    }

    public void onFail(NetError error) {
        handleFail(error, false);
    }

    /**
     * Closes the progress dialog and logs the failure; with showToast the user sees its message. A token the
     * server no longer accepts (401) or an account it no longer has (410) logs the user out to log in again.
     */
    public void handleFail(NetError error, boolean showToast) {
        ProgressDialogUtil.getInstance().close();
        LogTool.e("request failed, type " + error.getType() + ": " + error.getMessage());
        if (showToast && !Kits.Empty.check(error.getMessage()))
            ToastUtil.toast(error.getMessage());
        if (error.getType() == NetError.AUTH_ERROR || error.getType() == NetError.ACCOUNT_GONE)
            SdkController.logout(Constants.LogoutType.NEED_RELOGIN, true);
    }
}
