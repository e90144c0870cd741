/*
 * Hook pair that XApi wraps into one interceptor around each call: the returned request is sent,
 * and the returned response is passed on.
 */
package com.zalnovio.sdk.net.frame;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Rewrites every request before it is sent and every answer before it is read; null keeps the
 * original.
 */
public interface RequestHandler {
    Request onBeforeRequest(Request request, Interceptor.Chain chain);

    Response onAfterRequest(Response response, Interceptor.Chain chain);
}
