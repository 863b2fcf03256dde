// A stand-in for Umeng's Xiaomi push channel (org.android.agoo.xiaomi), written for this
// project: there is no Xiaomi push service here, so it does nothing.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey) {
    }
}
