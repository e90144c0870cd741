/*
 * Reports the result of a command to an ExeCmdListener. The command string is echoed back together
 * with either the response data as JSON or the error type and message.
 */
package ads.report;

import app.ui.ErrorSubscriber;
import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.bean.SocketToHttpBackBean;
import com.zalnovio.sdk.callback.ExeCmdListener;
import com.zalnovio.sdk.net.frame.NetError;
import com.zalnovio.sdk.util.fastjson.FastJsonUtils;

public class ExeCmdCallback extends ErrorSubscriber<SocketToHttpBackBean> {
    final ExeCmdListener exeCmdListener;
    final String cmd;

    public ExeCmdCallback(ExeCmdListener cmdListener, String cmd) {
        this.exeCmdListener = cmdListener;
        this.cmd = cmd;
    }

    @Override
    public void onNext(SocketToHttpBackBean bean) {
        super.onNext(bean);
        if (bean != null && exeCmdListener != null) {
            exeCmdListener.onSuccess(cmd, FastJsonUtils.toJson(bean.data));
        }
    }

    @Override
    public void onFail(NetError e) {
        // The flag is set before the base failure handling runs, so that handling already sees it
        // as true. Success leaves the flag unchanged.
        Constants.IS_EXE_CMD = true;
        super.handleFail(e, false);
        if (exeCmdListener != null) {
            exeCmdListener.onFail(cmd, e.getType(), e.getMessage());
        }
    }
}
