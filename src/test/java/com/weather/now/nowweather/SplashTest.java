/*
 * Checks the launcher activity and SplashTipsManager. The splash shows one of the current season's
 * five tips over one of three backgrounds, and it starts MainActivity at 2000 ms but not at 1900
 * ms. Repeated draws from SplashTipsManager must cover exactly that season's tips and all three
 * backgrounds.
 */
package com.weather.now.nowweather;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.weather.now.nowweather.activity.MainActivity;
import com.weather.now.nowweather.manager.SplashTipsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    // getTips reads the real clock (Calendar): the season checked is the current month's.
    private static final String[] SEASONS = {"winter", "winter", "spring", "spring", "spring", "summer",
            "summer", "summer", "autumn", "autumn", "autumn", "winter"};
    /**
     * The three drawables a splash background may come from.
     */
    private static final Set<Integer> BGS = new HashSet<>(Arrays.asList(
            R.drawable.splash_bg_one, R.drawable.splash_bg_two, R.drawable.splash_bg_three));
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherShowsTipThenOpensMain() throws Exception {
        // The launcher activity is found through the package's launch intent, as a home screen
        // would find it.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup();
        Activity activity = splash.get();
        String tip = ((TextView) activity.findViewById(R.id.tv_splash_tips)).getText().toString();
        assertTrue(tip, seasonTips().contains(tip));
        // getCreatedFromResId gives the drawable resource behind the background.
        int bg = shadowOf(activity.findViewById(R.id.rlv_splash_root).getBackground()).getCreatedFromResId();
        assertTrue(BGS.contains(bg));

        // At 1900 ms the splash is still up; 100 ms later, at 2000 ms, it starts MainActivity and
        // finishes.
        TestSupport.idleFor(1900);
        assertFalse(activity.isFinishing());
        TestSupport.idleFor(100);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        splash.pause().stop().destroy();
    }

    @Test
    public void tipsFollowTheSeasonAndBackgroundsVary() {
        Set<String> tips = new HashSet<>();
        Set<Integer> bgs = new HashSet<>();
        // If the picks are uniform and random, 200 draws miss one of five tips with a chance of
        // about 5 × 0.8^200, under 1e-18, and miss a background with a far smaller chance.
        for (int i = 0; i < 200; i++) {
            tips.add(app.getString(SplashTipsManager.getTips()));
            bgs.add(SplashTipsManager.getSplashBg());
        }
        // Set equality also rules out a tip from another season.
        assertEquals(seasonTips(), tips);
        assertEquals(BGS, bgs);
    }

    private Set<String> seasonTips() {
        // Calendar.MONTH counts from 0, so January picks SEASONS[0].
        String season = SEASONS[Calendar.getInstance().get(Calendar.MONTH)];
        Set<String> tips = new HashSet<>();
        for (int i = 1; i <= 5; i++) {
            // Tips are looked up by resource name, built as season + "_tips" + 1 to 5, for example
            // "winter_tips3".
            tips.add(app.getString(app.getResources().getIdentifier(season + "_tips" + i, "string", app.getPackageName())));
        }
        return tips;
    }
}
