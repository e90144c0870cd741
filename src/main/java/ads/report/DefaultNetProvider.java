/*
 * Network settings for the SDK's HTTP layer. It adds no interceptors, cookie jar or HTTPS setup
 * and returns 0 for both the connect and read timeouts. It turns logging on and progress dispatch
 * off, installs AcceptLanguageHandler as the request handler, and returns false from handleError
 * for every NetError.
 */
package ads.report;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import com.zalnovio.sdk.net.frame.NetError;
import com.zalnovio.sdk.net.frame.NetProvider;
import com.zalnovio.sdk.net.frame.RequestHandler;

public final class DefaultNetProvider implements NetProvider {
    @Override
    public final Interceptor[] configInterceptors() {
        return new Interceptor[0];
    }

    @Override
    public final CookieJar configCookie() {
        return null;
    }

    @Override
    public final long configConnectTimeoutMills() {
        return 0;
    }

    @Override
    public final long configReadTimeoutMills() {
        return 0;
    }

    @Override
    public final boolean configLogEnable() {
        return true;
    }

    @Override
    public final void configHttps(OkHttpClient.Builder builder) {
    }

    @Override
    public final boolean dispatchProgressEnable() {
        return false;
    }

    @Override
    public final RequestHandler configHandler() {
        // Each call creates a new handler instance.
        return new AcceptLanguageHandler();
    }

    @Override
    public final boolean handleError(NetError error) {
        return false;
    }
}
