// Stand-in for the Facebook Android SDK (com.facebook.share.widget.ShareDialog): show starts an activity
// for result (request code 64207) that nothing answers; the host's onActivityResult, passed to the
// CallbackManager, then delivers success for the account set with FacebookSdk.setAccount, or cancel.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

/**
 * Shares one content; a share succeeds when FacebookSdk has an account set.
 */
public class ShareDialog {
    public static final int SHARE_REQUEST_CODE = 64207;
    private final Activity activity;
    /** The content waiting for its result; null when none waits. */
    private ShareContent pending;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        callbackManager.registerCallback(SHARE_REQUEST_CODE, (resultCode, data) -> onResult(resultCode, callback));
    }

    public void show(ShareContent content) {
        synchronized (this) {
            pending = content;
        }
        activity.startActivityForResult(new Intent("com.facebook.share.SHARE"), SHARE_REQUEST_CODE);
    }

    /**
     * The content and intent data are not read here, so success depends only on the account and
     * result code, while the real dialog reports what the share activity returned.
     */
    private boolean onResult(int resultCode, FacebookCallback<Sharer.Result> callback) {
        ShareContent content;
        synchronized (this) {
            content = pending;
            pending = null;
        }
        if (content == null) return false;
        if (FacebookSdk.getAccount() == null || resultCode != Activity.RESULT_OK) {
            callback.onCancel();
        } else {
            callback.onSuccess(new Sharer.Result());
        }
        return true;
    }
}
