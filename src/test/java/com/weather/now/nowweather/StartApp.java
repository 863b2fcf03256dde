/*
 * Drives a full start. It builds the launcher activity, prints its tip, and lets 2500 ms pass so
 * the splash starts MainActivity. It then builds MainActivity from that intent and gives it a
 * location. Once the update time is filled in, it prints the page's city, weather, rain, air,
 * update time and daily rows, then draws the window and writes it as a PNG under target. The
 * qualifiers fix the screen size, native graphics mode makes the drawing produce real pixels, and
 * the stub server is stopped in finally even when a step fails.
 */
package com.weather.now.nowweather;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.weather.now.nowweather.activity.MainActivity;
import com.weather.now.nowweather.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start example (README): runs the app the way a user starts it, against the stub server,
 * with the location device played for the city given as -Dcity (default 北京市). Kept out of the
 * normal test run by its name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The city comes from the city system property, or 北京市 when it is unset.
        String city = System.getProperty("city", "北京市");
        StubServer server = StubServer.start();
        try {
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            ActivityController<?> splash = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(android.app.Activity.class), launcher).setup();
            System.out.println("launch: " + ((TextView) splash.get().findViewById(R.id.tv_splash_tips)).getText());
            // 2500 ms is past the splash's 2000 ms delay, so its next started activity is already
            // set.
            TestSupport.idleFor(2500);
            Intent next = shadowOf(splash.get()).getNextStartedActivity();
            // The splash's intent is passed on, as it would be on a real start.
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
            ShadowAMapLocationClient.locate(city);
            View page = main.get().findViewById(R.id.refresh_layout);
            final TextView update = page.findViewById(R.id.tv_update_time);
            // The update time appears once the weather has loaded; waitFor gives up after 10 s.
            TestSupport.waitFor(new TestSupport.Condition() {
                @Override
                public boolean done() {
                    return update.getText().length() > 0;
                }
            });
            // Another 500 ms lets work posted after the update time run before the page is read.
            TestSupport.idleFor(500);
            System.out.println("city:      " + text(page, R.id.tv_city));
            System.out.println("weather:   " + text(page, R.id.tv_weather) + "  " + text(page, R.id.tv_temp) + "°  "
                    + text(page, R.id.tv_temp_max_and_min));
            System.out.println("rain/air:  " + text(page, R.id.tv_rain_percent) + "  " + text(page, R.id.tv_air));
            System.out.println("update:    " + text(page, R.id.tv_update_time));
            RecyclerView daily = page.findViewById(R.id.rcy_daily);
            // A RecyclerView holds children only for laid-out rows, so only the rows on screen are
            // printed.
            for (int i = 0; i < daily.getChildCount(); i++) {
                View row = daily.getChildAt(i);
                System.out.println("day:       " + text(row, R.id.tv_daily_week) + " " + text(row, R.id.tv_daily_date) + " "
                        + text(row, R.id.tv_daily_weather) + " " + text(row, R.id.tv_daily_rain_percent));
            }
            Bitmap bitmap = TestSupport.drawScreen(main.get());
            // The city name is part of the file name, so runs for different cities keep separate
            // pictures.
            File png = new File("target/screen-" + city + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen:    " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static String text(View parent, int id) {
        return String.valueOf(((TextView) parent.findViewById(id)).getText());
    }
}
