/*
 * Shows the login chooser used to save progress. It holds a list of login types, a close button,
 * and a hidden debug-log toggle on the logo and log text. showLoginDialog filters the configured
 * types, builds and shows the dialog, then fills the title and recycler view. Row taps go to a
 * LoginTypeClickListener that receives this dialog. clickCount and lastClickTime are the state
 * toggleDebugLog keeps between taps.
 */
package app.account;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.LoginAdapter;
import app.ui.AwDialog;
import app.ui.DialogBuilder;

import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.ui.view.recycler.RecyclerAdapter;
import com.zalnovio.sdk.ui.view.recycler.SyLinearLayoutManager;
import com.zalnovio.sdk.util.DensityUtil;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.ResourceUtil;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Login chooser dialog. It lists only the supported types from Constants.LOGIN_TYPE_LIST, in that
 * list's order.
 */
public final class LoginDialog {

    public RecyclerView recyclerView;
    /**
     * Filtered login type names handed to the adapter; rebuilt on each showLoginDialog call.
     */
    public ArrayList loginTypes;
    public AwDialog dialog;
    /**
     * Tap counter for toggleDebugLog. A lastClickTime of 0 means no tap window is open.
     */
    public int clickCount = 0;
    public long lastClickTime = 0;
    public LoginDialog() {
    }

    public final void onCloseClick(View v) {
        AwDialog currentDialog = this.dialog;
        if (currentDialog != null) {
            currentDialog.dismiss();
        }

    }

    // Five taps within three seconds toggle debug logging
    public final void toggleDebugLog() {
        long currentTimeMillis = System.currentTimeMillis();
        // The window is measured from the first tap, because counted taps do not move
        // lastClickTime. Example: taps at 1000, 1500, 2000, 2500 and 3000 ms reach five and
        // toggle. If the fifth tap came at 4100 instead, it would be 3100 ms after the first, so
        // it would open a new window at count one.
        if (lastClickTime != 0L && currentTimeMillis - lastClickTime <= 3000L) {
            ++this.clickCount;
        } else {
            this.lastClickTime = currentTimeMillis;
            this.clickCount = 1;
        }

        // On the fifth tap the flag flips, the new state is logged, and both fields reset so the
        // next tap opens a fresh window.
        if (this.clickCount == 5) {
            LogTool.isDebug ^= true;
            Log.d(LogTool.TAG_PUBLIC, LogTool.isDebug ? "打开日志" : "关闭日志");
            this.clickCount = 0;
            this.lastClickTime = 0L;
        }

    }

    public final void showLoginDialog(Activity activity) {
        // Closes a dialog this instance showed before, so the new one does not stack on it.
        AwDialog currentDialog = this.dialog;
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
        Iterator<String> iterator = Constants.LOGIN_TYPE_LIST.iterator();
        ArrayList filteredTypes = new ArrayList();

        // Keeps the five supported types in the configured order. A type listed twice in the
        // configuration is added twice.
        while (iterator.hasNext()) {
            String k = iterator.next();
            if (k.equals("LOGIN_GOOGLE") || k.equals("LOGIN_FACEBOOK") || k.equals("LOGIN_GOOGLE_PLAY")
                    || k.equals("LOGIN_EMAIL") || k.equals("LOGIN_VK")) {
                filteredTypes.add(k);
            }
        }

        this.loginTypes = filteredTypes;
        int themeResId = ResourceUtil.getStyleId(activity, "NullAnimationDialog");
        View.OnClickListener onCloseClickListener = this::onCloseClick;
        DialogBuilder builder = new DialogBuilder(activity, "aw_phone_login_new_vertical", LoginDialog.class.getName());
        builder.width = DensityUtil.dp2px(330);
        builder.themeResId = themeResId;
        AwDialog shownDialog = builder.setClickListener(ResourceUtil.getId(activity, "tv_log"), it -> toggleDebugLog()).setClickListener(ResourceUtil.getId(activity, "iv_logo"), it -> toggleDebugLog()).setClickListener(ResourceUtil.getId(activity, "iv_close"), onCloseClickListener).build();
        // The dialog is shown before its views are looked up and filled.
        shownDialog.show();
        this.dialog = shownDialog;
        TextView tv_login_title = this.dialog.findViewById(ResourceUtil.getId(activity, "tv_login_title"));
        ImageView close = this.dialog.findViewById(ResourceUtil.getId(activity, "iv_close"));
        TextView tv_login_text = this.dialog.findViewById(ResourceUtil.getId(activity, "tv_login_text"));
        // The close button and the login text are forced visible in this dialog.
        close.setVisibility(View.VISIBLE);
        tv_login_text.setVisibility(View.VISIBLE);

        tv_login_title.setText(ResourceUtil.getString("aw_save_progress"));
        this.recyclerView = this.dialog.findViewById(ResourceUtil.getId(activity, "recyclerView"));
        SyLinearLayoutManager mLinearLayoutManager = new SyLinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        this.recyclerView.setLayoutManager(mLinearLayoutManager);
        RecyclerAdapter adptAp = new LoginAdapter(activity);
        adptAp.setRecItemClick(new LoginTypeClickListener(this, activity));
        adptAp.setData(this.loginTypes);
        this.recyclerView.setAdapter(adptAp);
    }
}
