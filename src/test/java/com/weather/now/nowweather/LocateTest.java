/*
 * Checks how MainActivity reacts when the shadow location client reports a city or a failure: the
 * spinning locate icon and its toast, the widget's default city, the single location city kept in
 * CityManager, and the failure dialog that can open AddCityActivity. setUp starts the stub server,
 * and each test must call startMain, because tearDown destroys main before stopping the server.
 * Location results arrive synchronously through ShadowAMapLocationClient.locate and fail. The
 * page's city label fills in later, so waitForPage polls it.
 */
package com.weather.now.nowweather;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.weather.now.nowweather.activity.AddCityActivity;
import com.weather.now.nowweather.activity.MainActivity;
import com.weather.now.nowweather.beans.city.WeatherCity;
import com.weather.now.nowweather.manager.CityManager;
import com.weather.now.nowweather.stub.StubServer;
import com.weather.now.nowweather.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class LocateTest {
    private StubServer server;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy();
        server.stop();
    }

    private View view(int id) {
        return main.get().findViewById(id);
    }

    private void startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The activity starts locating on launch, so every test begins with the toast shown and
        // the icon spinning.
        assertSpinning();
    }

    /**
     * Resetting ShadowToast after the check means a later assertSpinning sees only a toast shown
     * since then.
     */
    private void assertSpinning() {
        assertTrue(ShadowToast.showedToast("定位中..."));
        ShadowToast.reset();
        // A start time other than Long.MIN_VALUE means the icon's animation is set and not
        // cancelled.
        assertNotEquals(Long.MIN_VALUE, view(R.id.iv_start_location).getAnimation().getStartTime());
    }

    private void assertSpinStopped() {
        Animation spin = view(R.id.iv_start_location).getAnimation();
        // Passes when the animation is cleared or cancelled; a cancelled Animation reports
        // Long.MIN_VALUE as its start time.
        assertTrue(spin == null || spin.getStartTime() == Long.MIN_VALUE);
    }

    /**
     * Polls the page's city label while running the main looper, and fails after 10 s of real
     * time.
     */
    private void waitForPage(final String city) throws InterruptedException {
        TestSupport.waitFor(new TestSupport.Condition() {
            @Override
            public boolean done() {
                return city.equals(((TextView) view(R.id.tv_city)).getText().toString());
            }
        });
    }

    private void assertLocationCity(String city) {
        List<WeatherCity> cities = CityManager.getInstance().queryAllCity();
        // Exactly one stored city, flagged as the location city, so a new location replaces the
        // old one rather than adding another.
        assertEquals(1, cities.size());
        assertEquals(city, cities.get(0).getCityName());
        assertTrue(cities.get(0).isLocationAddress());
    }

    @Test
    public void fixesLoadCityAndKeepOneLocationCity() throws Exception {
        startMain();
        // A tap restarts locating, which shows the toast and the spin again.
        view(R.id.iv_start_location).performClick();
        assertSpinning();
        // Draws one frame, as the screen would, before the location result arrives and stops the
        // spin.
        TestSupport.drawScreen(main.get());
        ShadowAMapLocationClient.locate("成都市");
        assertSpinStopped();
        // With no widget city stored yet, the first located city becomes the widget's default.
        assertEquals("成都市", SPUtils.getString("default_widget_city", null));
        waitForPage("成都市");
        assertLocationCity("成都市");

        TestSupport.drawScreen(main.get());
        ShadowAMapLocationClient.locate("上海市");
        assertSpinStopped();
        waitForPage("上海市");
        // The second result replaces the location city, leaving one entry, now 上海市.
        assertLocationCity("上海市");
        // The widget city stays with the first result; a later one does not overwrite it.
        assertEquals("成都市", SPUtils.getString("default_widget_city", null));
    }

    @Test
    public void fixWithSavedCitiesButNoLocationCity() throws Exception {
        // A saved city that is not a location city, inserted with insertCity before launch.
        WeatherCity saved = new WeatherCity();
        saved.setCityName("天津市");
        CityManager.getInstance().insertCity(saved);
        startMain();
        // Clearing the widget city after launch leaves the location result as the only thing that
        // can set it.
        SPUtils.putString("default_widget_city", null);
        ShadowAMapLocationClient.locate("成都市");
        assertEquals("成都市", SPUtils.getString("default_widget_city", null));
        // The located city is stored as the location city beside the saved one.
        assertEquals("成都市", CityManager.getInstance().queryOneCityByLocation().getCityName());
    }

    @Test
    public void failureWithoutLocationCityOffersToAddOne() throws Exception {
        startMain();
        // Error code 12 from the shadow; with no location city stored, the app asks whether to add
        // one.
        ShadowAMapLocationClient.fail();
        assertSpinStopped();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("定位失败!", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        dialog.findViewById(R.id.tv_dialog_ok).performClick();
        assertFalse(dialog.isShowing());
        // Confirming starts AddCityActivity with is_add_location set.
        Intent add = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(AddCityActivity.class.getName(), add.getComponent().getClassName());
        assertTrue(add.getBooleanExtra("is_add_location", false));

        TestSupport.drawScreen(main.get());
        ShadowAMapLocationClient.fail();
        dialog = ShadowDialog.getLatestDialog();
        // Cancelling the second failure dialog starts nothing and leaves the city list empty.
        dialog.findViewById(R.id.tv_dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        assertTrue(CityManager.getInstance().queryAllCity().isEmpty());
    }

    @Test
    public void failureWithLocationCityRefreshesFirstPage() throws Exception {
        WeatherCity city = new WeatherCity();
        city.setCityName("天津市");
        // Unlike insertCity, this call stores a location city, as assertLocationCity confirms at
        // the end.
        CityManager.getInstance().insertCityAndInit(city);
        startMain();
        ShadowAMapLocationClient.fail();
        assertSpinStopped();
        // No dialog appears: with a location city stored, a failure instead refreshes that city's
        // page.
        assertNull(ShadowDialog.getLatestDialog());
        waitForPage("天津市");
        assertLocationCity("天津市");
    }
}
