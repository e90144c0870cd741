/*
 * Shows the login method picker. It filters Constants.LOGIN_TYPE_LIST to the supported type
 * strings, lists them in a vertical RecyclerView through LoginAdapter, and routes row clicks to
 * LoginItemClickListener. The close icon is hidden and the back key is consumed. Five quick taps
 * on the logo or its label toggle debug logging, the same gesture EmailLoginDialog offers.
 */
package app.account;

import android.app.Activity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.ui.present.DataCenterReportPresent;
import com.zalnovio.sdk.ui.view.recycler.SyLinearLayoutManager;
import com.zalnovio.sdk.util.DensityUtil;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.ResourceUtil;

import java.util.ArrayList;
import java.util.Iterator;

import app.adapter.LoginAdapter;
import app.ui.AwDialog;
import app.ui.DialogBuilder;

public final class PhoneLoginDialog {

    /**
     * State for the logo tap gesture; a zero time means no tap window is open.
     */
    public int clickCount = 0; // 点击次数
    public long lastClickTime = 0; // 上次点击时间

    public AwDialog dialog;
    /**
     * Filtered type strings from the last show call; the adapter receives this same list.
     */
    public ArrayList loginTypes;
    public RecyclerView recyclerView;

    public final void show(Activity activity) {
        // Calling show again on the same instance replaces the earlier dialog.
        if (dialog != null) {
            dialog.dismiss();
        }

        DataCenterReportPresent.showLoginDialogReport("app_login");

        // Only the six known types are kept, in LOGIN_TYPE_LIST order, with duplicates kept. An
        // empty result gives an empty list.
        Iterator<String> iterator = Constants.LOGIN_TYPE_LIST.iterator();
        ArrayList arrayList = new ArrayList();
        while (iterator.hasNext()) {
            String item = iterator.next();
            // An entry is kept only on an exact, case-sensitive match, so login_email in lower
            // case is dropped. A null entry would throw here, since equals is called on the item.
            if (item.equals("LOGIN_GOOGLE") ||
                    item.equals("LOGIN_VISITOR") ||
                    item.equals("LOGIN_FACEBOOK") ||
                    item.equals("LOGIN_GOOGLE_PLAY") ||
                    item.equals("LOGIN_EMAIL") || item.equals("LOGIN_VK")) {
                arrayList.add(item);
            }
        }
        this.loginTypes = arrayList;

        final int nullAnimationDialog = ResourceUtil.getStyleId(activity, "NullAnimationDialog");

        String layoutName = "aw_phone_login_new_vertical";

        DialogBuilder builder = new DialogBuilder(activity, layoutName, PhoneLoginDialog.class.getName());
        builder.windowWidth = DensityUtil.dp2px(330);
        builder.animStyle = nullAnimationDialog;
        dialog = builder.setClickListener(ResourceUtil.getId(activity, "tv_log"), v -> {
                    onLogoTapped();
                })
                .setClickListener(ResourceUtil.getId(activity, "iv_logo"), v -> {
                    onLogoTapped();
                }).build();

        dialog.show();

        ImageView closeButton = dialog.findViewById(ResourceUtil.getId(activity, "iv_close"));
        // INVISIBLE, unlike GONE, keeps the icon's space in the layout.
        closeButton.setVisibility(View.INVISIBLE);

        //初始化Recycler
        recyclerView = dialog.findViewById(ResourceUtil.getId(activity, "recyclerView"));
        SyLinearLayoutManager syLinearLayoutManager =
                new SyLinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(syLinearLayoutManager);
        LoginAdapter loginAdapter = new LoginAdapter(activity);
        // The listener gets this instance so the email row can reach dialog.
        loginAdapter.setRecItemClick(new LoginItemClickListener(PhoneLoginDialog.this, activity));
        loginAdapter.setData(loginTypes);
        recyclerView.setAdapter(loginAdapter);

        // Consumes the back key so it cannot dismiss the picker.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            // 监听返回按钮
            return keyCode == KeyEvent.KEYCODE_BACK;
        });


    }

    /**
     * Five taps within 3000 ms of the first tap toggle LogTool.isDebug and reset the state. The
     * window is measured from the first tap only: taps at 0, 1000, 2000, 2500 and 2900 ms toggle,
     * but a fifth tap at 3200 ms instead starts a new window with a count of 1.
     */
    public final void onLogoTapped() {
        long currentTime = System.currentTimeMillis();
        if (lastClickTime == 0 || currentTime - lastClickTime > 3000) {
            lastClickTime = currentTime;
            clickCount = 1;
        } else {
            clickCount++;
        }

        if (clickCount == 5) {
            LogTool.isDebug = !LogTool.isDebug;
            Log.d(LogTool.TAG_PUBLIC, LogTool.isDebug ? "打开日志" : "关闭日志");
            clickCount = 0;
            lastClickTime = 0;
        }
    }
}
