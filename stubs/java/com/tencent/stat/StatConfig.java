// A stand-in for the Tencent analytics SDK (com.tencent.stat), written for this project: there
// is no analytics service here, so it does nothing.
package com.tencent.stat;

public class StatConfig {

    public static void setDebugEnable(boolean enable) {
    }
}
