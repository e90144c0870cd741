// Stand-in for the Facebook Android SDK (com.facebook.applinks.AppLinkData): the deferred link is the one
// a run or a test set with setDeferredTargetUri (the link the user followed before installing), or none.
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * The app link that led to the install; fetched once the app runs.
 */
public class AppLinkData {
    private static volatile Uri deferredTargetUri;
    private final Uri targetUri;

    AppLinkData(Uri targetUri) {
        this.targetUri = targetUri;
    }

    /** Sets the link the user followed before installing (null: none). For runs and tests. */
    public static void setDeferredTargetUri(Uri uri) {
        deferredTargetUri = uri;
    }

    /** Answers on the main looper with the deferred link, or null when there is none. */
    public static void fetchDeferredAppLinkData(Context context, CompletionHandler handler) {
        Uri uri = deferredTargetUri;
        new Handler(Looper.getMainLooper()).post(
                () -> handler.onDeferredAppLinkDataFetched(uri == null ? null : new AppLinkData(uri)));
    }

    public Uri getTargetUri() {
        return targetUri;
    }

    /** Receives the fetched link data. */
    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }
}
