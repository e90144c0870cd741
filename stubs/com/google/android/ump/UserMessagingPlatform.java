// Stand-in for UMP consent (com.google.android.ump.UserMessagingPlatform): the consent state and form.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Gives the app's ConsentInformation; the consent form answers on the main looper with consent given.
 */
public final class UserMessagingPlatform {
    private static final ConsentInformation CONSENT_INFORMATION = new ConsentInformation();

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return CONSENT_INFORMATION;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, final ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            CONSENT_INFORMATION.giveConsent();
            if (listener != null) {
                listener.onConsentFormDismissed(null);
            }
        });
    }
}
