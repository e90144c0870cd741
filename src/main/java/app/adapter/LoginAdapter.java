/*
 * Shows login type strings as vertical rows and leaves the icon and label lookup to
 * LoginViewHolder.bindType.
 */
package app.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.zalnovio.sdk.ui.view.recycler.RecyclerAdapter;

/**
 * The login chooser's list: one row per login type string (e.g. "LOGIN_GOOGLE").
 */
public class LoginAdapter extends RecyclerAdapter<String, LoginViewHolder> {

    public LoginAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public LoginViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LoginViewHolder(inflate("aw_adapter_login_type_item_vertical", parent));
    }

    @Override
    public void onBindViewHolder(LoginViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Strings without the LOGIN_ prefix are still looked up, lowercased and otherwise
        // unchanged.
        holder.bindType(data.get(position));
    }
}
