/*
 * Shows the list of login types an account can be bound to and keeps that list current.
 * showBindAccount starts a fetch whose callback calls showBindDialog. That method builds the
 * dialog and wires a BindAdapter with a BindItemClickListener. It also registers refreshBindStatus
 * as both the dialog's show listener and the login listener. Each refresh fetches again, and
 * BindListUpdateCallback writes the new list into this instance's public adapter and bindList, so
 * those fields are state shared with that callback. dismissDialog clears dialog, which ends the
 * refresh on show.
 */
package app.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.account2.AccountManager;
import app.account2.SdkController;
import app.adapter.BindAdapter;
import app.ui.AwDialog;
import app.ui.DialogBuilder;

import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.bean.LoginResultBean;
import com.zalnovio.sdk.ui.present.DataCenterReportPresent;
import com.zalnovio.sdk.ui.view.recycler.SyLinearLayoutManager;
import com.zalnovio.sdk.util.DensityUtil;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.ProgressDialogUtil;
import com.zalnovio.sdk.util.ResourceUtil;
import com.zalnovio.sdk.util.SPUtils;
import com.zalnovio.sdk.util.ToastUtil;

import ads.report.SdkApiRequests;

import java.util.List;

public final class BindAccountDialog {
    public RecyclerView recyclerView;
    /**
     * Raw list of bind entries; BindListUpdateCallback replaces it wholesale after each refresh.
     */
    public List bindList;
    public BindAdapter adapter;
    public AwDialog dialog;
    public LoginResultBean.DataBean userInfo;

    public BindAccountDialog() {
    }

    /**
     * The game's entry: fetches the bind state; BindAccountCallback opens the list with it.
     */
    public static void showBindAccount() {
        SdkApiRequests.fetchAccountBindInfo(new BindAccountCallback());
    }

    public final void showBindDialog(Activity activity, List list) {
        // With no stored user the list is not shown: the user is told, and a logout with the
        // re-login type follows.
        this.userInfo = SPUtils.getUserInfo();
        if (userInfo == null) {
            ToastUtil.toast(ResourceUtil.getString("aw_no_login"));
            SdkController.logout(Constants.LogoutType.NEED_RELOGIN, true);
            return;
        }
        // Stored before the empty check, so an empty list is kept even though no dialog is built
        // for it.
        this.bindList = list;
        // An empty or null list means there is no way to bind, so only an error tip appears and no
        // dialog or listener is set up.
        if (Kits.Empty.check(list)) {
            ErrorTipDialog.showOnMainThread(ResourceUtil.getString("aw_changebind_title"), ResourceUtil.getString("aw_bind_no_way"));
        } else {
            AwDialog currentDialog = this.dialog;
            // Replaces any dialog this instance already shows. Its show listener is cleared first
            // so closing it cannot start another fetch.
            if (currentDialog != null) {
                currentDialog.setOnShowListener(null);
                this.dialog.dismiss();
                this.dialog = null;
            }


            DataCenterReportPresent.eventReport("app_bind_account_show");
            int themeResId = ResourceUtil.getStyleId(activity, "NullAnimationDialog");
            View.OnClickListener onBackClickListener = this::dismissDialog;
            DialogBuilder builder = new DialogBuilder(activity, "aw_dialog_binding_account", BindAccountDialog.class.getName());
            builder.width = DensityUtil.dp2px(340);
            builder.themeResId = themeResId;
            AwDialog shownDialog = builder.setClickListener(ResourceUtil.getId(activity, "iv_back"), onBackClickListener).build();
            this.dialog = shownDialog;
            this.recyclerView = this.dialog.findViewById(ResourceUtil.getId(activity, "recyclerView"));
            Activity mActivity = AwInSDK.mActivity;
            // The layout manager and adapter use AwInSDK.mActivity rather than the activity
            // parameter, while the dialog itself is built from the parameter.
            SyLinearLayoutManager mLinearLayoutManager = new SyLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
            this.recyclerView.setLayoutManager(mLinearLayoutManager);
            this.adapter = new BindAdapter(mActivity);
            this.adapter.setRecItemClick(new BindItemClickListener(this, mActivity));
            this.adapter.setData(this.bindList);
            this.recyclerView.setAdapter(this.adapter);
            // Refetches only while this instance still holds a dialog. dismissDialog nulls dialog,
            // which stops it.
            DialogInterface.OnShowListener onShowListener = dialogInterface -> {
                if (this.dialog != null) {
                    this.refreshBindStatus(this.userInfo);
                }

            };
            this.dialog.setOnShowListener(onShowListener);
            // Showing fires the listener above, so a second fetch runs as the dialog opens and
            // replaces the list it was opened with.
            this.dialog.show();
            // After a later login, the list is fetched again through this same method.
            AccountManager.loginListener = this::refreshBindStatus;
        }
    }
    public final void refreshBindStatus(LoginResultBean.DataBean LoginBean) {
        // Closes the shared progress dialog first. The passed login data is not read; the new list
        // comes only from the fetch.
        ProgressDialogUtil.getInstance().close();
        SdkApiRequests.fetchAccountBindInfo(new BindListUpdateCallback(this));
    }

    /**
     * Nulls dialog so the show listener sees no dialog afterwards.
     */
    public final void dismissDialog(View v) {
        AwDialog currentDialog = this.dialog;
        if (currentDialog != null) {
            currentDialog.setOnShowListener(null);
            this.dialog.dismiss();
            this.dialog = null;
        }


    }
}
