/*
 * Holds the base URLs and lazily built Retrofit service proxies the SDK calls, and starts the
 * long-lived report socket. init reads base_url, socket_host and socket_port from the app's
 * assets, sets the request language and registers the network provider. On its first run it also
 * configures SocketManager, reuses or registers a SocketClient for the address, connects it and
 * starts the heartbeat. Each getter builds its ApiService from the matching static URL on its
 * first call, so a URL changed later does not reach a service already built.
 */
package com.zalnovio.sdk.net;

import android.app.Application;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.bean.SocketAddress;
import com.zalnovio.sdk.bean.SocketMessageLengthProtocol;
import com.zalnovio.sdk.net.frame.XApi;
import com.zalnovio.sdk.util.AssetsUtil;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.LogTool;

import gamedata.ConnectionListener;
import gamedata.HeartbeatSender;
import gamedata.SocketManager;
import gamedata.SocketReporter;

import socketconfig.SocketConfig;

import socketconnection.ConnectionRegistry;
import socketconnection.SocketClient;

import java.util.Locale;

public class Api
{
    /**
     * Unset here; each must be assigned before its getter first runs, since the getter reads it
     * only once, when building.
     */
    public static String API_BASE_URL_PHP;
    public static String API_BASE_URL_GO;
    /**
     * init overwrites this with the asset value base_url, even when that value is empty.
     */
    public static String API_SDK_CONFIG = "https://api-sdk.example";

    public static String CHANNEL_REPORT;

    public static String SDK_REPORT_URL;

    public static String PAY_URL;

    public static String EVENT_URL;

    public static String EVENT_URL_V3;

    public static final String EVENT_URL_CPL_KEY = "YOUR_CPL_KEY";

    /**
     * Public caches; setting one back to null makes the next getter call rebuild it from the URL
     * field as it is then.
     */
    public static ApiService apiService;
    public static ApiService apiServiceGo;
    public static ApiService payService;
    public static ApiService socketService;
    public static ApiService sdkConfigService;

    /**
     * Double-checked build: the outer test skips the lock once built, and the inner one stops two
     * threads from both creating a proxy; all five getters lock on Api.class.
     */
    public static ApiService getApiService()
    {
        if (apiService == null)
        {
            synchronized (Api.class)
            {
                if (apiService == null)
                {
                    apiService = XApi.getInstance().getRetrofit(API_BASE_URL_PHP, true).create(ApiService.class);
                }
            }
        }
        return apiService;
    }

    public static  ApiService getApiServiceGo()
    {
        if (apiServiceGo == null)
        {
            synchronized (Api.class)
            {
                if (apiServiceGo == null)
                {
                    apiServiceGo = XApi.getInstance().getRetrofit(API_BASE_URL_GO, true).create(ApiService.class);
                }
            }
        }
        return apiServiceGo;
    }

    public static ApiService getPayService()
    {
        if (payService == null)
        {
            synchronized (Api.class)
            {
                if (payService == null)
                {
                    payService = XApi.getInstance().getRetrofit(PAY_URL, true).create(ApiService.class);
                }
            }
        }
        return payService;
    }

    /**
     * Calling this before init builds from the field's initial URL, and that proxy stays even
     * after init replaces the URL.
     */
    public static ApiService getSDKConfigService()
    {
        if (sdkConfigService == null)
        {
            synchronized (Api.class)
            {
                if (sdkConfigService == null)
                {
                    sdkConfigService = XApi.getInstance().getRetrofit(API_SDK_CONFIG, true).create(ApiService.class);
                }
            }
        }
        return sdkConfigService;
    }

    public static ApiService getSocketToHttp()
    {
        if (socketService == null)
        {
            synchronized (Api.class)
            {
                if (socketService == null)
                {
                    socketService = XApi.getInstance().getRetrofit(SDK_REPORT_URL, true).create(ApiService.class);
                }
            }
        }
        return socketService;
    }

    /**
     * The HTTP part repeats on every call; the socket part runs only while
     * SocketReporter.socketStarted is false.
     */
    public static void init(Application application)
    {
        Api.API_SDK_CONFIG = AssetsUtil.getValue(application, "base_url");
        // Sent as Accept-Language on every request (AcceptLanguageHandler).
        if (Constants.LANG == null)
            Constants.LANG = Locale.getDefault().toLanguageTag();
        ApiManage.registerProvider();

        // An empty base_url is only logged, and init goes on.
        if (Kits.Empty.check(API_SDK_CONFIG))
            LogTool.e("base_url is empty!");

        // The report socket is set up only once
        if (SocketReporter.socketStarted)
            return;
        // The flag is set before the socket work, so if setup below throws, later init calls still
        // skip it.
        SocketReporter.socketStarted = true;

        // The manager gets the SDK's stored Application, not the argument.
        Application context = AwInSDK.mApplication;
        SocketConfig config = SocketConfig.createDefault();
        String host = AssetsUtil.getValue(application, "socket_host"), port = AssetsUtil.getValue(application, "socket_port");
        // An empty host or port falls back to the built-in defaults; a port of "8041" parses to
        // 8041, while a non-numeric value throws NumberFormatException out of init.
        config.address = new SocketAddress(Kits.Empty.check(host) ? "cpl-api.example" : host, Kits.Empty.check(port) ? 8041 : Integer.parseInt(port));
        config.listener = new ConnectionListener();
        config.lengthProtocol = new SocketMessageLengthProtocol();

        SocketManager manager = SocketManager.getInstance();
        manager.config = config;
        manager.application = context;
        SocketAddress address = config.address;
        if (address == null)
            LogTool.e("aw_socket", "\u8bf7\u5728\u521d\u59cb\u5316\u7684\u65f6\u5019\u8bbe\u7f6eSocketAddress");

        // An existing connection is kept as is and only reconnected below.
        if (manager.connection == null)
        {
            ConnectionRegistry connectionRegistry = SocketManager.registry;
            SocketConfig clientConfig = manager.config;
            if (clientConfig == null)
                clientConfig = SocketConfig.createDefault();
            // Reuse an existing client for this address, else create one
            SocketClient client = connectionRegistry.connections.get(ConnectionRegistry.addressKey(address));
            if (client != null)
                client.applyConfig(clientConfig);
            else
                client = connectionRegistry.register(address, clientConfig);
            manager.connection = client;
        }
        // connect runs whether the connection was new or reused; the heartbeat starts after it.
        manager.connection.connect();
        HeartbeatSender.startHeartbeat();
    }
}
