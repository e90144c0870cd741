// Stand-in for the Facebook Android SDK (com.facebook.FacebookSdk): no Facebook service is reached; login
// and share answer with the account set by setAccount, and cancel when none is set.
package com.facebook;

import android.content.Context;

/**
 * The Facebook account the stand-in signs in and shares as; the SDK settings have no use here and are dropped.
 */
public final class FacebookSdk {
    private static volatile String account;

    private FacebookSdk() {
    }

    /** Sets the account the user logs in and shares as (null: the user cancels). For runs and tests. */
    public static void setAccount(String account) {
        FacebookSdk.account = account;
    }

    /** The account set with setAccount, or null. */
    public static String getAccount() {
        return account;
    }

    public static synchronized void sdkInitialize(Context context) {
    }

    public static synchronized void setAutoInitEnabled(boolean enabled) {
    }

    public static synchronized void fullyInitialize() {
    }

    public static synchronized void setAdvertiserIDCollectionEnabled(boolean enabled) {
    }

    public static synchronized void setIsDebugEnabled(boolean enabled) {
    }

    public static synchronized void addLoggingBehavior(LoggingBehavior behavior) {
    }
}
