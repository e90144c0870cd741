/*
 * Wraps every request failure in one checked exception carrying an int type, so callers can branch
 * on the kind of failure instead of the cause class. of() classifies any throwable, and typeOf()
 * maps a server code. XApi's transformer uses both: transport failures go through of(), and
 * rejected answers through typeOf().
 */
package com.zalnovio.sdk.net.frame;

import com.alibaba.fastjson.JSONException;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * A failed request; getType() tells the kind. A failing answer of the server (code other than 200)
 * has the server's msg as its message and its code as the type when the code is 401, 405 or 410,
 * else BUSINESS_ERROR.
 */
public class NetError extends Exception {
    /** Any other failure. */
    public static final int OTHER_ERROR = 0;
    /** No answer: no connection, timeout, an HTTP error status. */
    public static final int NETWORK_ERROR = 1;
    /** The answer could not be read as the expected bean. */
    public static final int PARSE_ERROR = 2;
    /** The server refused the request with a message for the user. */
    public static final int BUSINESS_ERROR = 4;
    /** The token is invalid or expired. */
    public static final int AUTH_ERROR = 401;
    /** The app may not use the service: the SDK shows the message and closes. */
    public static final int FORBIDDEN = 405;
    /** The account no longer exists (deleted or banned). */
    public static final int ACCOUNT_GONE = 410;

    private final int type;

    public NetError(String message, int type) {
        super(message);
        this.type = type;
    }

    /**
     * The message is the cause's own, which may be null; the cause is kept for its stack trace.
     */
    public NetError(Throwable cause, int type) {
        super(cause.getMessage(), cause);
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** The type of a failing server code, in the answer's body or as the HTTP status. */
    public static int typeOf(int code) {
        // Example: typeOf(410) returns 410, while typeOf(500) or typeOf(0) returns 4
        // (BUSINESS_ERROR).
        return code == AUTH_ERROR || code == FORBIDDEN || code == ACCOUNT_GONE ? code : BUSINESS_ERROR;
    }

    /** The NetError for any failure of a request. */
    public static NetError of(Throwable e) {
        // An error that is already classified passes through, so wrapping it twice keeps the first
        // type.
        if (e instanceof NetError)
            return (NetError) e;
        if (e instanceof HttpException) {
            int type = typeOf(((HttpException) e).code());
            // An HTTP status other than 401, 405 or 410 counts as a network failure, not a
            // business one: status 503 gives type 1, while status 401 stays 401.
            return new NetError(e, type == BUSINESS_ERROR ? NETWORK_ERROR : type);
        }
        if (e instanceof IOException)
            return new NetError(e, NETWORK_ERROR);
        // A body that fastjson fails to parse becomes PARSE_ERROR; anything left unmatched falls
        // to OTHER_ERROR.
        if (e instanceof JSONException)
            return new NetError(e, PARSE_ERROR);
        return new NetError(e, OTHER_ERROR);
    }
}
