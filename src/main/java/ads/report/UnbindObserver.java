/*
 * Relays the result of an unbind request to a wrapped subscriber. Each failure or success first
 * goes through the base class handling, is logged, and is then passed on.
 */
package ads.report;

import app.ui.BaseModel;
import app.ui.ErrorSubscriber;
import com.zalnovio.sdk.bean.UnbindResultBean;
import com.zalnovio.sdk.net.frame.NetError;
import com.zalnovio.sdk.util.LogTool;

public class UnbindObserver extends ErrorSubscriber {

    final ErrorSubscriber listener;

    public UnbindObserver(ErrorSubscriber listener) {
        this.listener = listener;
    }

    @Override
    public void onFail(NetError e) {
        super.handleFail(e, false);
        LogTool.e("unBind error:" + e.getMessage());
        listener.onError(e);
    }

    @Override
    public void onNext(BaseModel baseModel) {
        // Both generic onNext overloads cast to UnbindResultBean, so any other model type throws
        // ClassCastException here.
        onNext((UnbindResultBean) baseModel);
    }

    @Override
    public void onNext(Object t) {
        onNext((UnbindResultBean) t);
    }

    public void onNext(UnbindResultBean baseModel) {
        super.onNext(baseModel);
        LogTool.d("unBind success");
        listener.onNext(baseModel);
    }
}
