/*
 * A request Flowable is composed with XApi's transformer and scheduler and subscribed with a
 * Recorder. The main looper is then pumped until a bean or an error arrives, and the Recorder
 * notes whether delivery ran on the main thread. The @Before method starts the servers and sets
 * AwInSDK.mApplication before Api.init, which uses it. Failures come from PlatformServer.FAILURES,
 * which the failure test clears in a finally block so later tests still get answers.
 */
package com.zalnovio.sdk.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.zalnovio.example.ExampleHost;
import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.bean.SdkConfigBean;
import com.zalnovio.sdk.net.frame.NetError;
import com.zalnovio.sdk.net.frame.XApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.account.ProviderLoginTest;
import app.ui.BaseModel;
import app.ui.ErrorSubscriber;
import io.reactivex.Flowable;
import sdkserver.PlatformServer;

/**
 * Requests through Api reach the platform stand-in; beans and failures (as NetError types)
 * come back to the subscriber on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    /** Records what the frame hands to the subscriber and on which thread. */
    static final class Recorder<T extends BaseModel> extends ErrorSubscriber<T> {
        /**
         * These fields are volatile because they are written on the delivery callback and read by
         * the pumping loop in send.
         */
        volatile T bean;
        volatile NetError error;
        volatile boolean onMain;

        @Override
        public void onNext(T t) {
            // The super call runs first, so ErrorSubscriber's own handling still takes place
            // before anything is recorded.
            super.onNext(t);
            onMain = Looper.myLooper() == Looper.getMainLooper();
            bean = t;
        }

        @Override
        public void onFail(NetError e) {
            super.onFail(e);
            onMain = Looper.myLooper() == Looper.getMainLooper();
            error = e;
        }
    }

    static <T extends BaseModel> Recorder<T> send(Flowable<T> request) {
        Recorder<T> recorder = new Recorder<>();
        // The transformer is applied before the scheduler, and send fails unless the result is
        // delivered on the main looper.
        request.compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).subscribe(recorder);
        // A 10-second limit. The assertion fails if neither a bean nor an error arrived.
        assertTrue(ExampleHost.pumpUntil(() -> recorder.bean != null || recorder.error != null, 10000));
        assertTrue(recorder.onMain);
        return recorder;
    }

    static Map<String, Object> appParams() {
        Map<String, Object> map = new HashMap<>();
        // From app_id "7" the server answers with alias "game7" and the Android help app id
        // "gm-android-7", as asserted below.
        map.put("app_id", "7");
        return map;
    }

    @Before
    public void start() throws IOException {
        ExampleHost.startServers();
        AwInSDK.mApplication = RuntimeEnvironment.getApplication();
        Api.init(AwInSDK.mApplication);
    }

    @Test
    public void beanComesBackOnMainThreadWithLanguageAndEachServiceUsesItsOwnBaseUrl() {
        // Points the PHP base URL below the config base URL, so the notice request reaches the
        // server as "php/notice/v1/info". That count proves getApiService uses API_BASE_URL_PHP
        // and not the config base.
        Api.API_BASE_URL_PHP = Api.API_SDK_CONFIG + "php/";
        Recorder<SdkConfigBean> config = send(Api.getSDKConfigService().getSdkConfig(appParams()));
        assertEquals("game7", config.bean.data.alias);
        assertEquals("gm-android-7", config.bean.data.ai_help.android_app_id);
        // The Accept-Language header is read from the last recorded app/config request and must
        // equal Constants.LANG.
        String language = ProviderLoginTest.last("app/config").headers.getFirst("Accept-Language");
        assertNotNull(language);
        assertEquals(Constants.LANG, language);

        send(Api.getApiService().getNotice(appParams()));
        assertEquals(1, PlatformServer.requests("php/notice/v1/info").size());
    }

    @Test
    public void failuresReachOnFailWithTheirType() {
        // Each row pairs a status with the NetError type it must produce: 405 gives FORBIDDEN, 403
        // gives BUSINESS_ERROR and 503 gives NETWORK_ERROR.
        int[][] codeAndType = {{405, NetError.FORBIDDEN}, {403, NetError.BUSINESS_ERROR}, {503, NetError.NETWORK_ERROR}};
        try {
            for (int[] c : codeAndType) {
                PlatformServer.FAILURES.put("app/config", c[0]);
                Recorder<SdkConfigBean> r = send(Api.getSDKConfigService().getSdkConfig(appParams()));
                assertNotNull(r.error);
                assertEquals(c[1], r.error.getType());
                // Only statuses below 500 are expected to carry the server's failure text as the
                // error message.
                if (c[0] < 500) {
                    assertEquals("failure set for app/config", r.error.getMessage());
                }
            }
        } finally {
            PlatformServer.FAILURES.clear();
        }
    }
}
