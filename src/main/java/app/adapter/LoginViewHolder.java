/*
 * Finds the icon, name and status views by resource name, once per row. bindType turns a login
 * type string into drawable and string resource names through a fixed naming rule, and both
 * LoginAdapter and BindAdapter rely on it.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnovio.sdk.util.ResourceUtil;

import java.util.Locale;

/**
 * A row of a login type: its icon and name, and in the bind list its bind state.
 */
public class LoginViewHolder extends RecyclerView.ViewHolder {

    public final ImageView icon;
    public final TextView name;
    /**
     * Null in rows without a bind state.
     */
    public final TextView status;

    public LoginViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(ResourceUtil.getId(itemView.getContext(), "iv_login_type"));
        name = itemView.findViewById(ResourceUtil.getId(itemView.getContext(), "tv_login_type_name"));
        status = itemView.findViewById(ResourceUtil.getId(itemView.getContext(), "aw_tv_bind"));
    }

    /**
     * Shows a login type such as "LOGIN_GOOGLE" with icon aw_icon_login_google and text aw_google.
     */
    public void bindType(String loginType) {
        // Every LOGIN_ is removed and the rest is lowercased with Locale.ROOT, so the key does not
        // change with device language; for example "LOGIN_FACEBOOK" becomes "facebook", which
        // gives aw_icon_login_facebook and aw_facebook.
        String key = loginType.replace("LOGIN_", "").toLowerCase(Locale.ROOT);
        icon.setImageResource(ResourceUtil.getDrawableId(itemView.getContext(), "aw_icon_login_" + key));
        name.setText(ResourceUtil.getString("aw_" + key));
    }
}
