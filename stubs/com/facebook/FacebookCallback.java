// Stand-in for the Facebook Android SDK (com.facebook.FacebookCallback).
package com.facebook;

/**
 * Receives the outcome of a login or share.
 */
public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
