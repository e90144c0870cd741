/*
 * Fills the bind list from BindListBean.DataBean items. Each row reuses the login-type holder for
 * its icon and name, then sets the status label and its background from is_bind, so both views
 * change together with the bind state.
 */
package app.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.zalnovio.sdk.bean.BindListBean;
import com.zalnovio.sdk.ui.view.recycler.RecyclerAdapter;
import com.zalnovio.sdk.util.ResourceUtil;

/**
 * The bind list: one row per login type with its bind state; an unbound row offers to bind, a
 * bound one to unbind.
 */
public class BindAdapter extends RecyclerAdapter<BindListBean.DataBean, LoginViewHolder> {

    public BindAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public LoginViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LoginViewHolder(inflate("aw_bind_item_new", parent));
    }

    @Override
    public void onBindViewHolder(LoginViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        BindListBean.DataBean item = data.get(position);
        holder.bindType(item.type);
        // Any nonzero is_bind counts as bound, for example 1; only 0 gets the go-binding label on
        // the ffd7bd shape.
        boolean bound = item.is_bind != 0;
        holder.status.setText(ResourceUtil.getString(bound ? "aw_un_binding" : "aw_go_binding"));
        // Drawable ids are resolved by name on every bind; bound rows get the ededed shape.
        holder.status.setBackgroundResource(ResourceUtil.getDrawableId(activity, bound ? "aw_bg_shape_ededed_r5" : "aw_bg_shape_ffd7bd_r5"));
    }
}
