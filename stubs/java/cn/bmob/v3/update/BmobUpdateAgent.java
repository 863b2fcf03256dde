// A stand-in for the Bmob update service (cn.bmob.v3), written for this project: an update check
// asks the update server at the origin in the system property stub.origin (the local stub server)
// for the newest version, GET /update/latest answering {"versionCode":N,"versionName":"..."},
// and compares it with the installed versionCode.
package cn.bmob.v3.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import cn.bmob.v3.listener.BmobUpdateListener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BmobUpdateAgent {

    /** The installed version is not older than the newest one. */
    private static final int STATUS_NO_UPDATE = 1;
    /** A newer version exists. */
    private static final int STATUS_UPDATE = 0;
    /** The server can't be reached or answers nonsense. */
    private static final int STATUS_ERROR = -1;

    private static final OkHttpClient client = new OkHttpClient();

    private static BmobUpdateListener updateListener;

    public static void setUpdateListener(BmobUpdateListener listener) {
        updateListener = listener;
    }

    /**
     * Asks on OkHttp's threads and answers in a message posted to the main thread; without
     * stub.origin there is no server to ask, and the answer is an error.
     */
    public static void forceUpdate(Context context) {
        final BmobUpdateListener listener = updateListener;
        if (listener == null) {
            return;
        }
        String origin = System.getProperty("stub.origin");
        PackageInfo installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            installed = null;
        }
        if (origin == null || installed == null) {
            answer(listener, STATUS_ERROR, null);
            return;
        }
        final int installedCode = installed.versionCode;
        client.newCall(new Request.Builder().url(origin + "/update/latest").build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(listener, STATUS_ERROR, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    JsonObject newest = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    UpdateResponse newestVersion = new UpdateResponse(newest.get("versionName").getAsString());
                    int status = newest.get("versionCode").getAsInt() > installedCode ? STATUS_UPDATE : STATUS_NO_UPDATE;
                    answer(listener, status, newestVersion);
                } catch (Exception e) {
                    answer(listener, STATUS_ERROR, null);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void answer(final BmobUpdateListener listener, final int status, final UpdateResponse response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onUpdateReturned(status, response);
            }
        });
    }
}
