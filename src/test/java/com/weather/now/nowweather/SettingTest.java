/*
 * Checks SettingActivity's rows, its update check against the server, and MainActivity's rating
 * prompt on back. The click helper taps a view, runs the main looper and returns the next started
 * activity, so each row is judged by the intent it sends. Activities come from
 * CityActivityTest.start and are destroyed after each test by CityActivityTest.destroyAll. The
 * rating prompt depends on the package's first install time, which mainInstalledDaysAgo sets in
 * the shadow package manager before MainActivity starts.
 */
package com.weather.now.nowweather;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.CheckBox;
import com.weather.now.nowweather.activity.*;
import com.weather.now.nowweather.notification.NotificationManager;
import com.weather.now.nowweather.stub.StubServer;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;
import static com.weather.now.nowweather.CityActivityTest.start;
import static com.weather.now.nowweather.WidgetTest.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class SettingTest {

    @After
    public void tearDown() {
        CityActivityTest.destroyAll();
    }

    /**
     * Reads from the application's shadow, so starts made from a dialog or any activity are seen;
     * returns null when nothing was started.
     */
    private static Intent click(View view) {
        view.performClick();
        TestSupport.idleFor(0);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertMarket(Intent intent) {
        // Action and data are compared as one string so that a failing assertion shows both.
        assertEquals(Intent.ACTION_VIEW + " market://details?id=com.weather.now.nowweather", intent.getAction() + " " + intent.getData());
    }

    private static MainActivity mainInstalledDaysAgo(int days) {
        // One day is 86,400,000 ms, so 2 days gives 172,800,000 ms; the long literal keeps the
        // product from overflowing int, which would happen past 24 days.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.weather.now.nowweather")
                .firstInstallTime = System.currentTimeMillis() - days * 86400000L;
        return start(MainActivity.class, null);
    }

    @Test
    public void rowsOpenScreensAndSwitchIsStored() {
        SettingActivity settings = start(SettingActivity.class, null);
        assertEquals("1.0.1 ", texts(settings.findViewById(R.id.tv_version)));
        PackageInfo xiaomiMarket = new PackageInfo();
        xiaomiMarket.packageName = "com.xiaomi.market";
        // With the Xiaomi market installed, the rating intent is pinned to that package.
        shadowOf(settings.getPackageManager()).installPackage(xiaomiMarket);
        Intent rate = click(settings.findViewById(R.id.tv_rate));
        assertMarket(rate);
        assertEquals("com.xiaomi.market", rate.getPackage());
        for (int row : new int[] {R.id.rlv_default_city, R.id.rlv_city_manager}) {
            Intent city = click(settings.findViewById(row));
            assertEquals(CityActivity.class.getName(), city.getComponent().getClassName());
            // Both rows open CityActivity; only the default-city row sets KEY_IS_WIDGET.
            assertEquals(row == R.id.rlv_default_city, city.getBooleanExtra(CityActivity.KEY_IS_WIDGET, false));
        }

        // Tapping turns notifications off, and a newly started SettingActivity shows the box
        // unchecked, so the choice is stored beyond this screen.
        click(settings.findViewById(R.id.cb_setting_notification));
        assertFalse(NotificationManager.isOpenSwitch());
        assertFalse(((CheckBox) start(SettingActivity.class, null).findViewById(R.id.cb_setting_notification)).isChecked());

        click(settings.findViewById(R.id.iv_personal));
        // The personal icon acts as back and finishes the screen.
        assertTrue(settings.isFinishing());
    }

    /**
     * Taps check-update, expects the loading dialog, waits up to 10 s for it to close, then checks
     * the toast that gives the answer.
     */
    private static void assertUpdateAnswer(SettingActivity settings, String toast) throws InterruptedException {
        settings.findViewById(R.id.tv_check_update).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        TestSupport.waitFor(() -> !loading.isShowing());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateCheckAsksTheServerAndBackClosesOnlyDialog() throws Exception {
        // Settings is opened with the intent that MainActivity's personal icon sends.
        Intent fromMain = click(start(MainActivity.class, null).findViewById(R.id.iv_personal));
        SettingActivity settings = start(SettingActivity.class, fromMain);
        StubServer server = StubServer.start();
        // With the stub server up, the answer is that the app is the latest version; after the
        // server stops, the query error toast appears.
        assertUpdateAnswer(settings, "您已是最新版本^_^");
        server.stop();
        assertUpdateAnswer(settings, "查询出错，请稍后再试┭┮﹏┭┮");

        settings.findViewById(R.id.tv_check_update).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Back while the check runs dismisses only the dialog; the screen stays open.
        settings.onBackPressed();
        assertFalse(loading.isShowing());
        assertFalse(settings.isFinishing());
    }

    @Test
    public void backShowsRatingOnceADayAfterInstall() {
        MainActivity fresh = mainInstalledDaysAgo(0);
        fresh.onBackPressed();
        // Installed today, back finishes at once with no prompt.
        assertTrue(fresh.isFinishing());

        MainActivity main = mainInstalledDaysAgo(2);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // Two days after install, back shows the rating dialog instead of finishing.
        Dialog rating = ShadowDialog.getLatestDialog();
        assertEquals("评价 亲 花半分钟给我一个小小的好评鼓励一下好吗^_^？ 好的 ", texts(rating.getWindow().getDecorView()));
        // Its OK button opens the same market page as the rate row and closes the dialog.
        assertMarket(click(rating.findViewById(R.id.tv_dialog_ok)));
        assertFalse(rating.isShowing());
        main.onBackPressed();
        // Once the prompt has been shown, the next back finishes the activity.
        assertTrue(main.isFinishing());
    }
}
