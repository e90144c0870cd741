// Stand-in for UMP consent (com.google.android.ump.ConsentForm): the consent form's dismissal listener.
package com.google.android.ump;

/**
 * The consent form.
 */
public interface ConsentForm {

    /** Told that the form was dismissed; formError is null when it closed without error. */
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
