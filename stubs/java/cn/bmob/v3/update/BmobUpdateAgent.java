// A stand-in for the Bmob update service (cn.bmob.v3), written for this project: there is no
// update server, so every check answers "no newer version" (status 1) on the main thread.
package cn.bmob.v3.update;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.listener.BmobUpdateListener;

public class BmobUpdateAgent {

    /** The status of an answer without a newer version. */
    private static final int STATUS_NO_UPDATE = 1;

    private static BmobUpdateListener updateListener;

    public static void setUpdateListener(BmobUpdateListener listener) {
        updateListener = listener;
    }

    /**
     * Answers later, in a message posted to the main thread, with the installed version as the
     * newest one.
     */
    public static void forceUpdate(Context context) {
        final BmobUpdateListener listener = updateListener;
        if (listener == null) {
            return;
        }
        final UpdateResponse response = new UpdateResponse(installedVersion(context));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onUpdateReturned(STATUS_NO_UPDATE, response);
            }
        });
    }

    private static String installedVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
