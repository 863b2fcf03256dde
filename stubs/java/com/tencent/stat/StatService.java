// A stand-in for the Tencent analytics SDK (com.tencent.stat), written for this project: there
// is no analytics service here, so it does nothing.
package com.tencent.stat;

import android.app.Application;

public class StatService {

    public static void registerActivityLifecycleCallbacks(Application application) {
    }
}
