// Stand-in for the Facebook Android SDK (com.facebook.FacebookSdk): no Facebook service is reached; login
// and share answer with the account set by setAccount, and cancel when none is set.
package com.facebook;

import android.content.Context;

import java.util.EnumSet;
import java.util.Set;

/**
 * SDK settings, and the Facebook account the stand-in signs in and shares as.
 */
public final class FacebookSdk {
    private static volatile String account;
    private static Context applicationContext;
    private static boolean autoInitEnabled;
    private static boolean fullyInitialized;
    private static boolean advertiserIdCollectionEnabled;
    private static boolean debugEnabled;
    private static final Set<LoggingBehavior> loggingBehaviors = EnumSet.noneOf(LoggingBehavior.class);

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
        applicationContext = context.getApplicationContext();
    }

    public static synchronized void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }

    public static synchronized void fullyInitialize() {
        fullyInitialized = true;
    }

    public static synchronized void setAdvertiserIDCollectionEnabled(boolean enabled) {
        advertiserIdCollectionEnabled = enabled;
    }

    public static synchronized void setIsDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static synchronized void addLoggingBehavior(LoggingBehavior behavior) {
        loggingBehaviors.add(behavior);
    }
}
