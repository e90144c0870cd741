/*
 * Turns a tap on a bind-list row into the next step for that row's login type. Rows with is_bind 0
 * start binding: third-party types queue a BindAccountTask on the main looper, and email opens the
 * email bind dialog. Any other is_bind value opens the unbind dialog for that type.
 */
package app.account;

import android.app.Activity;

import app.account2.BindAccountTask;

import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.bean.BindListBean;
import com.zalnovio.sdk.ui.view.recycler.RecyclerItemCallback;
import com.zalnovio.sdk.util.MainLooper;

public final class BindItemClickListener extends RecyclerItemCallback {

    /**
     * The activity on which the email bind and unbind dialogs are shown.
     */
    public final Activity activity;
    public final BindAccountDialog owner;

    public BindItemClickListener(BindAccountDialog owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    // Unbound login types start binding, bound ones open the unbind dialog
    @Override
    public final void onItemClick(int position, Object data, int tag, Object holder) {
        BindListBean.DataBean bean = (BindListBean.DataBean) data;
        // Matches the row's type string. A type not listed here falls to default, and the tap does
        // nothing.
        switch (bean.type) {
            case "LOGIN_GOOGLE":
                if (bean.is_bind == 0) {
                    // Queued through MainLooper rather than run inside the click handler.
                    MainLooper.getInstance().post(new BindAccountTask(Constants.LoginTypeApi.GOOGLE));
                } else {
                    UnbindAccountDialog.showOnMainThread(activity, Constants.LoginTypeApi.GOOGLE);
                }
                break;
            case  "LOGIN_EMAIL":
                if (bean.is_bind == 0) {
                    // Email is the only type here that opens its own dialog instead of posting a
                    // BindAccountTask.
                    EmailBindDialog.showOnMainThread(activity);
                } else {
                    UnbindAccountDialog.showOnMainThread(activity, Constants.LoginTypeApi.EMAIL);
                }
                break;
            case "LOGIN_FACEBOOK":
                if (bean.is_bind == 0) {
                    MainLooper.getInstance().post(new BindAccountTask(Constants.LoginTypeApi.FACEBOOK));
                } else {
                    UnbindAccountDialog.showOnMainThread(activity, Constants.LoginTypeApi.FACEBOOK);
                }
                break;
            case "LOGIN_GOOGLE_PLAY":
                if (bean.is_bind == 0) {
                    MainLooper.getInstance().post(new BindAccountTask(Constants.LoginTypeApi.GOOGLEPLAY));
                } else {
                    UnbindAccountDialog.showOnMainThread(activity, Constants.LoginTypeApi.GOOGLEPLAY);
                }
                break;
            case "LOGIN_VK":
                if (bean.is_bind == 0) {
                    MainLooper.getInstance().post(new BindAccountTask(Constants.LoginTypeApi.VK));
                } else {
                    UnbindAccountDialog.showOnMainThread(activity, Constants.LoginTypeApi.VK);
                }
                break;
            default:
                break;
        }
    }
}
