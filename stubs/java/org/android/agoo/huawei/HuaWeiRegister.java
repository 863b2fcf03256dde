// A stand-in for Umeng's Huawei push channel (org.android.agoo.huawei), written for this
// project: there is no Huawei push service here, so it does nothing.
package org.android.agoo.huawei;

import android.content.Context;

public class HuaWeiRegister {

    public static void register(Context context) {
    }
}
