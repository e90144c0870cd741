// Stand-in for UMP consent (com.google.android.ump.ConsentInformation): the consent state of this app.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * The consent state. A consent info update answers on the main looper with consent given, so ads may be
 * requested from then on.
 */
public final class ConsentInformation {

    /** Told that the update succeeded. */
    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    /** Told why the update failed. */
    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    private boolean consentGiven;
    private ConsentRequestParameters lastParameters;

    ConsentInformation() {
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                         final OnConsentInfoUpdateSuccessListener successListener,
                                         OnConsentInfoUpdateFailureListener failureListener) {
        lastParameters = parameters;
        new Handler(Looper.getMainLooper()).post(() -> {
            // Every update grants consent here and the failure listener is never called; the real
            // update only refreshes the status, and canRequestAds turns true once consent is
            // obtained or not required.
            consentGiven = true;
            if (successListener != null) {
                successListener.onConsentInfoUpdateSuccess();
            }
        });
    }

    /** Stand-in only: the parameters of the last update. */
    public ConsentRequestParameters getLastParameters() {
        return lastParameters;
    }

    public boolean canRequestAds() {
        return consentGiven;
    }

    void giveConsent() {
        consentGiven = true;
    }
}
