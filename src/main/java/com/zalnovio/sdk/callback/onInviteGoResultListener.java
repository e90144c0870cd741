/*
 * Success delivers a parsed ShareInfoBean; error delivers a message string.
 */
package com.zalnovio.sdk.callback;

import com.zalnovio.sdk.bean.ShareInfoBean;

/**
 * The invite share info from activity-center/v1/share/go.
 */
public interface onInviteGoResultListener {
    void onSuccess(ShareInfoBean data);

    void onError(String error);
}
