/*
 * App keys and ids used to set up the push services.
 */
package com.weather.now.nowweather.push;

public interface PushConstant {
    String UMKEY = "YOUR_UMENG_APP_KEY";

    String BMOB_KEY = "";

    String XIAOMIKEY = "YOUR_XIAOMI_APP_KEY";
    String XIAOMIID = "YOUR_XIAOMI_APP_ID";
}
