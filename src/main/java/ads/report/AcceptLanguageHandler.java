/*
 * Adds an Accept-Language header, taken from Constants.LANG, to each outgoing request; the
 * after-response hook returns null.
 */
package ads.report;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.net.frame.RequestHandler;

public final class AcceptLanguageHandler implements RequestHandler {
    @Override
    public final Request onBeforeRequest(Request request, Interceptor.Chain chain) {
        // The copy is built from chain.request(); addHeader appends, so any Accept-Language value
        // already present stays beside this one.
        return chain.request().newBuilder().addHeader("Accept-Language", Constants.LANG).build();
    }

    @Override
    public final Response onAfterRequest(Response response, Interceptor.Chain chain) {
        return null;
    }
}
