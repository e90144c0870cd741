package app.account;

import com.zalnovio.sdk.bean.SdkConfigBean;

import app.ui.ErrorSubscriber;

/**
 * Listens to a config load started from SdkConfigRetryDialog's button; the base class closes the
 * progress dialog that button showed.
 */
public final class SdkConfigSubscriber extends ErrorSubscriber<SdkConfigBean> {
}
