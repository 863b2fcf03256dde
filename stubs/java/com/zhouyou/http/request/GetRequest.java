// A replacement for the EasyHttp library (com.zhouyou.http), written for this project: a GET
// request with query parameters, parsed by Gson into the envelope its CallBackProxy names.
package com.zhouyou.http.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.ApiResult;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class GetRequest {

    /** Code of the ApiException for failures with no answer from the server (network, parsing). */
    private static final int ERROR_NO_ANSWER = -1;

    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    public GetRequest(String url) {
        this.url = url;
    }

    public GetRequest params(String key, String value) {
        params.put(key, value);
        return this;
    }

    /**
     * Calls onStart here, sends the request on OkHttp's threads, and hands the result to the
     * callback on the main thread: onSuccess(getData()) when the envelope isOk(), otherwise
     * onError.
     */
    public <T extends ApiResult<R>, R> void execute(final CallBackProxy<T, R> proxy) {
        final CallBack<R> callBack = proxy.getCallBack();
        final EasyHttp easyHttp = EasyHttp.getInstance();
        callBack.onStart();

        HttpUrl httpUrl = buildUrl(easyHttp.getBaseUrl());
        if (httpUrl == null) {
            deliver(callBack, null, new ApiException("无效的请求地址: " + url, ERROR_NO_ANSWER));
            return;
        }
        if (easyHttp.isDebug()) {
            Log.d(easyHttp.getTag(), "GET " + httpUrl);
        }

        Request request = new Request.Builder().url(httpUrl).get().build();
        easyHttp.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callBack, null, noAnswer(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        deliver(callBack, null, new ApiException("HTTP " + response.code(), response.code()));
                        return;
                    }
                    T result = new Gson().fromJson(body.string(), proxy.getType());
                    if (result == null) {
                        deliver(callBack, null, new ApiException("空的响应", ERROR_NO_ANSWER));
                    } else {
                        deliver(callBack, result, result.isOk() ? null : new ApiException(result.getMsg(), result.getCode()));
                    }
                } catch (Exception e) {
                    deliver(callBack, null, noAnswer(e));
                }
            }
        });
    }

    /**
     * Relative URLs are resolved against the base URL. The system property stub.origin, when set,
     * replaces scheme, host and port, so requests reach a local server.
     */
    private HttpUrl buildUrl(String baseUrl) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null && baseUrl != null) {
            HttpUrl base = HttpUrl.parse(baseUrl);
            if (base != null) {
                httpUrl = base.resolve(url);
            }
        }
        if (httpUrl == null) {
            return null;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        String origin = System.getProperty("stub.origin");
        if (origin != null && !origin.isEmpty()) {
            HttpUrl originUrl = HttpUrl.parse(origin);
            if (originUrl != null) {
                builder.scheme(originUrl.scheme()).host(originUrl.host()).port(originUrl.port());
            }
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    private static ApiException noAnswer(Exception e) {
        ApiException error = new ApiException(e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName(), ERROR_NO_ANSWER);
        error.initCause(e);
        return error;
    }

    /**
     * On the main thread: onError(error) when there is one, else onSuccess with the envelope's data.
     */
    private static <R> void deliver(final CallBack<R> callBack, final ApiResult<R> result, final ApiException error) {
        EasyHttp easyHttp = EasyHttp.getInstance();
        if (error != null && easyHttp.isDebug()) {
            Log.e(easyHttp.getTag(), "request failed: " + error.getMessage());
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    callBack.onError(error);
                } else {
                    callBack.onSuccess(result.getData());
                }
            }
        });
    }
}
