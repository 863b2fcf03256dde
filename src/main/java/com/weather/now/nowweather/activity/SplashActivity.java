/*
 * Shows a background and a tip text taken from SplashTipsManager. After SPLASH_TIME it starts
 * MainActivity and finishes itself, so the back key does not return to this screen.
 */
package com.weather.now.nowweather.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.weather.now.nowweather.R;
import com.weather.now.nowweather.base.BaseActivity;
import com.weather.now.nowweather.manager.SplashTipsManager;

/**
 * Launch screen: a tip of the season on a random background, then the weather pages.
 */
public class SplashActivity extends BaseActivity {

    /**
     * How long the tip stays, in milliseconds.
     */
    private static final long SPLASH_TIME = 2000;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, as BaseActivity's setSteepStatusBar expects.
        setSteepStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        findViewById(R.id.rlv_splash_root).setBackgroundResource(SplashTipsManager.getSplashBg());
        ((TextView) findViewById(R.id.tv_splash_tips)).setText(SplashTipsManager.getTips());
        // The switch is posted to the decor view's message queue, so it runs on the main thread
        // 2000 ms later without blocking onCreate.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(mContext, MainActivity.class));
                finish();
            }
        }, SPLASH_TIME);
    }
}
