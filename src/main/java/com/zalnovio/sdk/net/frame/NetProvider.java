package com.zalnovio.sdk.net.frame;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Configures the HTTP client that XApi builds (registered with XApi.registerProvider).
 */
public interface NetProvider {
    /** Extra interceptors, may be empty or null. */
    Interceptor[] configInterceptors();

    /** The cookie jar, or null for none. */
    CookieJar configCookie();

    /** Connect timeout in ms; 0 keeps the client's default. */
    long configConnectTimeoutMills();

    /** Read timeout in ms; 0 keeps the client's default. */
    long configReadTimeoutMills();

    /** Whether each request and its answer status are logged. */
    boolean configLogEnable();

    /** Lets the provider set TLS options on the client. */
    void configHttps(OkHttpClient.Builder builder);

    /** Whether download/upload progress is dispatched (XApi dispatches none). */
    boolean dispatchProgressEnable();

    /** The handler that may rewrite every request and answer, or null. */
    RequestHandler configHandler();

    /** Called first with every failure; true means it was handled and the subscriber hears nothing. */
    boolean handleError(NetError error);
}
