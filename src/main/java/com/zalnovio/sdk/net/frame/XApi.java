/*
 * Central factory for the SDK's HTTP stack. getRetrofit caches one Retrofit per base URL and
 * provider flag, each with an OkHttp client built from the NetProvider registered at that moment.
 * registerProvider must therefore run before the first getRetrofit call with useProvider, because
 * a cached client never sees a later provider. The two static transformers add error mapping and
 * threading to a request's Flowable.
 */
package com.zalnovio.sdk.net.frame;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.MainLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.ui.BaseModel;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the Retrofit of each base URL (fastjson beans, RxJava 2 Flowables) with the client the
 * registered NetProvider configures, and the transformers every request is composed with.
 */
public class XApi {
    private static final XApi INSTANCE = new XApi();
    /**
     * Volatile so that a provider registered on one thread is seen by the thread that builds
     * clients; it is read only when a client is first built.
     */
    private static volatile NetProvider provider;
    private static Scheduler mainScheduler;
    /**
     * Guarded by the synchronized getRetrofit, since a HashMap is not thread-safe on its own.
     */
    private final Map<String, Retrofit> retrofits = new HashMap<>();

    public static XApi getInstance() {
        return INSTANCE;
    }

    public static void registerProvider(NetProvider netProvider) {
        provider = netProvider;
    }

    public static NetProvider getProvider() {
        return provider;
    }

    /**
     * The Retrofit of baseUrl, built once per URL; with useProvider its client is the one the
     * registered NetProvider configures.
     */
    public synchronized Retrofit getRetrofit(String baseUrl, boolean useProvider) {
        // Retrofit rejects a base URL without a trailing slash, so "x" and "x/" are normalised to
        // the same key and the same instance.
        if (!baseUrl.endsWith("/"))
            baseUrl += "/";
        // The flag is part of the key, so one URL can have both a plain and a provider-configured
        // Retrofit, for example under the keys "x/true" and "x/false".
        String key = baseUrl + useProvider;
        Retrofit retrofit = retrofits.get(key);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(buildClient(useProvider ? provider : null))
                    .addConverterFactory(new Retrofit2ConverterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofits.put(key, retrofit);
        }
        return retrofit;
    }

    private static OkHttpClient buildClient(NetProvider provider) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The plain client: OkHttp's default timeouts, no cookies, no interceptors and no logging.
        if (provider == null)
            return builder.build();
        // Zero or negative values leave OkHttp's defaults in place.
        if (provider.configConnectTimeoutMills() > 0)
            builder.connectTimeout(provider.configConnectTimeoutMills(), TimeUnit.MILLISECONDS);
        if (provider.configReadTimeoutMills() > 0)
            builder.readTimeout(provider.configReadTimeoutMills(), TimeUnit.MILLISECONDS);
        CookieJar cookieJar = provider.configCookie();
        if (cookieJar != null)
            builder.cookieJar(cookieJar);
        // Called for every provider-built client; the provider may change any option on the
        // builder here, including the ones set above.
        provider.configHttps(builder);
        RequestHandler handler = provider.configHandler();
        if (handler != null) {
            // Added first, so the application interceptors after it see the rewritten request, and
            // its onAfterRequest sees their response.
            builder.addInterceptor(chain -> {
                Request request = handler.onBeforeRequest(chain.request(), chain);
                // A null from onBeforeRequest falls back to the original request.
                Response response = chain.proceed(request != null ? request : chain.request());
                Response handled = handler.onAfterRequest(response, chain);
                return handled != null ? handled : response;
            });
        }
        Interceptor[] interceptors = provider.configInterceptors();
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors)
                builder.addInterceptor(interceptor);
        }
        // Added last, so it logs the request as rewritten by every earlier interceptor, together
        // with the final status code.
        if (provider.configLogEnable()) {
            builder.addInterceptor(chain -> {
                Response response = chain.proceed(chain.request());
                LogTool.d("XApi", chain.request().method() + " " + chain.request().url() + " -> " + response.code());
                return response;
            });
        }
        return builder.build();
    }

    /**
     * Turns every failure into a NetError, and an answer whose code is not 200 into a NetError
     * with the server's msg.
     */
    public static <T extends BaseModel> FlowableTransformer<T, T> getApiTransformer() {
        // onErrorResumeNext sits before flatMap. Transport and parse failures are mapped by
        // NetError.of, while a parsed answer with a failing code is turned into a NetError inside
        // flatMap. Example: msg "expired" with code 401 gives a NetError of type 401; code 500
        // gives type 4.
        return upstream -> upstream
                .onErrorResumeNext((Throwable e) -> Flowable.<T>error(NetError.of(e)))
                .flatMap(model -> model.isSuccess() ? Flowable.just(model)
                        : Flowable.<T>error(new NetError(model.msg, NetError.typeOf(model.code))));
    }

    /**
     * Runs the request on the IO threads and delivers its result on the main thread.
     */
    public static <T> FlowableTransformer<T, T> getScheduler() {
        // subscribeOn puts the network call on the IO pool; observeOn moves every emission, errors
        // included, onto the main looper.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(mainThread());
    }

    private static synchronized Scheduler mainThread() {
        // Created lazily and only once, and synchronized so that concurrent first calls don't
        // build two schedulers; MainLooper's post serves as the executor.
        if (mainScheduler == null)
            mainScheduler = Schedulers.from(MainLooper.getInstance()::post);
        return mainScheduler;
    }
}
