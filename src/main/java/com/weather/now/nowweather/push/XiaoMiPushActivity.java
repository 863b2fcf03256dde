/*
 * Opened when a push notification is tapped, through Umeng's click activity. It immediately starts
 * SplashActivity and finishes itself, while message bodies delivered to onMessage are only logged.
 */
package com.weather.now.nowweather.push;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.umeng.message.UmengNotifyClickActivity;
import com.weather.now.nowweather.activity.SplashActivity;

public class XiaoMiPushActivity extends UmengNotifyClickActivity {

    private static String TAG = XiaoMiPushActivity.class.getName();

    @Override protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        startActivity(new Intent(XiaoMiPushActivity.this, SplashActivity.class));
        finish();
    }

    @Override public void onMessage(Intent intent) {
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        Log.i(TAG, body);
    }
}
