// Stand-in for the AppLovin MAX SDK (com.applovin.mediation.MaxError): code and message of a failed load or show.
package com.applovin.mediation;

/**
 * Why a load or a show failed.
 */
public final class MaxError {
    /** The ad unit id was empty. */
    public static final int INVALID_AD_UNIT_ID = -1;
    /** showAd was called while no ad was ready. */
    public static final int AD_NOT_READY = -2;

    private final int code;
    private final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "MaxError{code=" + code + ", message=\"" + message + "\"}";
    }
}
