// A replacement for the EasyHttp library (com.zhouyou.http), written for this project: the
// configuration calls AppApplication makes and the GET requests HttpUtils sends, on OkHttp.
package com.zhouyou.http;

import android.app.Application;

import com.zhouyou.http.request.GetRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class EasyHttp {

    private static EasyHttp instance;
    private static Application context;

    private String tag = "EasyHttp";
    private boolean debug;
    private String baseUrl;
    private long connectTimeout = 10000L;
    private long readTimeout = 10000L;
    // Built on first use, and again after a timeout changes.
    private OkHttpClient client;

    public static void init(Application app) {
        context = app;
    }

    public static synchronized EasyHttp getInstance() {
        if (instance == null) {
            instance = new EasyHttp();
        }
        return instance;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    /**
     * When debug is on, every request URL and failure is written to the log under tag.
     */
    public EasyHttp debug(String tag, boolean debug) {
        this.tag = tag;
        this.debug = debug;
        return this;
    }

    public EasyHttp setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public synchronized EasyHttp setConnectTimeout(long millis) {
        connectTimeout = millis;
        client = null;
        return this;
    }

    public synchronized EasyHttp setReadTimeOut(long millis) {
        readTimeout = millis;
        client = null;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getTag() {
        return tag;
    }

    public boolean isDebug() {
        return debug;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .build();
        }
        return client;
    }
}
