/*
 * Applies a refreshed bind list to an open BindAccountDialog. Both untyped onNext overloads cast
 * to BindListBean and reach the typed one, which swaps the owner's list and redraws its adapter.
 */
package app.account;

import app.ui.BaseModel;
import app.ui.ErrorSubscriber;

import com.zalnovio.sdk.bean.BindListBean;
import com.zalnovio.sdk.net.frame.NetError;
import com.zalnovio.sdk.ui.view.recycler.RecyclerAdapter;

import java.util.List;

public class BindListUpdateCallback extends ErrorSubscriber {

    final BindAccountDialog owner;

    public BindListUpdateCallback(BindAccountDialog bindAccountDialog) {
        super();
        owner = bindAccountDialog;
    }

    @Override
    public void onNext(BaseModel model) {
        onNext((BindListBean) model);
    }

    @Override
    public void onNext(Object o) {
        onNext((BindListBean) o);
    }

    @Override
    public void onFail(NetError e) {
        super.handleFail(e, false);
    }

    public void onNext(BindListBean dataBean) {
        super.onNext(dataBean);
        RecyclerAdapter adapter = owner.adapter;
        // The adapter stays null until showBindDialog has built the list, and a null data list
        // keeps the current rows. In either case nothing changes.
        if (adapter != null) {
            List<BindListBean.DataBean> list = dataBean.data;
            if (list != null) {
                // bindList is updated together with the adapter so the owner's field matches what
                // is shown.
                owner.bindList = list;
                adapter.setData(list);
                owner.adapter.notifyDataSetChanged();
            }
        }
    }
}
