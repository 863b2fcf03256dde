/*
 * Robolectric tests of the main weather pages, plus direct checks of WeatherResManager and
 * CalendarUtils. A test seeds the weather cache through SPUtils with JSON from json(), or saves
 * cities in CityManager. start() then builds MainActivity, and the test reads the text, drawables
 * and canvas drawing of the WeatherFragment pages. The activity controller and stub server sit in
 * the static fields main and server, which every helper uses. close() releases them after each
 * test, and airGaugeColourFollowsAqiBand also calls it between rounds. Network answers come from
 * StubServer, or in one test from a local HttpServer named through the StubServer.ORIGIN_PROPERTY
 * system property.
 */
package com.weather.now.nowweather;

import android.graphics.Canvas;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.weather.now.nowweather.activity.MainActivity;
import com.weather.now.nowweather.beans.city.WeatherCity;
import com.weather.now.nowweather.beans.weather.Now;
import com.weather.now.nowweather.fragment.WeatherFragment;
import com.weather.now.nowweather.manager.CityManager;
import com.weather.now.nowweather.stub.StubServer;
import com.weather.now.nowweather.utils.CalendarUtils;
import com.weather.now.nowweather.utils.DisplayUtils;
import com.weather.now.nowweather.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Calendar;
import java.util.Locale;

import static com.weather.now.nowweather.R.drawable.*;
import static com.weather.now.nowweather.manager.WeatherResManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * drawnText and arcColor cast the canvas shadow to ShadowLegacyCanvas, which records drawn text
 * and arcs; that cast needs LEGACY graphics mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class WeatherPagesTest {

    /**
     * Static so the static helpers can reach it; close() resets both fields to null.
     */
    static ActivityController<MainActivity> main;
    static StubServer server;

    @After
    public void tearDown() {
        close();
    }

    /**
     * Shuts the activity down through pause, stop and destroy, then stops the server. The null
     * checks and the nulling make a second call, such as tearDown after a close() inside a test,
     * do nothing.
     */
    static void close() {
        if (main != null) main.pause().stop().destroy();
        if (server != null) server.stop();
        main = null;
        server = null;
    }

    @Test
    public void savedCitiesGetFilledPagesAndDots() throws Exception {
        // Cached before start(), so page 1 can show this weather at once with no fetch.
        String cached = json("阴", 100);
        SPUtils.putString("宜宾市", cached);
        // Two saved cities give two pages and, because cities were given, start() also starts the
        // stub server.
        View v = start("北京市", "宜宾市").getView();
        assertEquals(2, ((ViewGroup) find(R.id.ll_indicator)).getChildCount());
        // With saved cities the location icon is hidden;
        // locationPageScrollHidesHeaderAndBlursBackground saves none and expects it visible.
        assertEquals(View.GONE, find(R.id.iv_location_icon).getVisibility());
        // Waits until the fetched weather for 北京市 has been written to the cache, which the test
        // takes as the page having loaded.
        waitCached("北京市");
        // text() joins the views with no separator: 北京市 + 晴 + 26 + 0% + 16° / 28° + 良.
        assertEquals("北京市晴260%16° / 28°良", text(v, R.id.tv_city, R.id.tv_weather, R.id.tv_temp,
                R.id.tv_rain_percent, R.id.tv_temp_max_and_min, R.id.tv_air));
        assertTrue(text(v, R.id.tv_update_time).startsWith("更新于 今天"));
        assertEquals("多云阴", text(v, R.id.tv_tomorrow_weather, R.id.tv_acquired_weather));
        assertEquals(cloud_icon_gray, res(v, R.id.iv_tomorrow_icon));
        assertEquals(yin_icon_gray, res(v, R.id.iv_acquired_icon));
        for (int id : new int[]{R.id.rcy_hour, R.id.rcy_hour_time, R.id.rcy_daily, R.id.rcy_wind, R.id.rcy_zhishu}) {
            assertTrue(((RecyclerView) v.findViewById(id)).getAdapter().getItemCount() >= 7);
        }
        // The eight hourly temperatures drawn on the canvas, joined in drawing order.
        assertEquals("26°27°27°26°25°23°21°19°", drawnText(v.findViewById(R.id.weather_view)));
        assertEquals("28°27°24°21°25°27°29°", drawnText(v.findViewById(R.id.weather_daily_max_view)));
        assertEquals("16°17°15°14°15°16°17°", drawnText(v.findViewById(R.id.weather_daily_min_view)));
        assertEquals(color(R.color.green), arcColor(v));
        assertEquals("PM10    70PM2.5    42NO₂    30SO₂    6", text(v, R.id.tv_pm10, R.id.tv_pm25, R.id.tv_no2, R.id.tv_so2));
        // A 晴 condition picks sun_bg for the scroll background.
        assertEquals(sun_bg, shadowOf(v.findViewById(R.id.my_scrollview).getBackground()).getCreatedFromResId());
        assertTrue(SPUtils.getString("北京市", null).contains("\"tmp\":\"26\""));
        // The first saved city becomes the default widget city.
        assertEquals("北京市", SPUtils.getString("default_widget_city", null));

        // The cache is cleared so that waitCached below waits for the refresh to save again,
        // instead of passing at once on the old entry.
        SPUtils.putString("北京市", null);
        page(0).onRefresh();
        // onRefresh starts a fetch, and the spinner stays on until the answer is handled.
        assertTrue(refreshing(page(0)));
        waitCached("北京市");
        // After the second load the index list still has exactly one decoration, so a reload must
        // not add another.
        assertEquals(1, ((RecyclerView) v.findViewById(R.id.rcy_zhishu)).getItemDecorationCount());

        WeatherFragment unknown = page(1);
        View u = unknown.getView();
        // The cached JSON for 宜宾市 gives 阴 and a temperature of 5.
        assertEquals("宜宾市阴5", text(u, R.id.tv_city, R.id.tv_weather, R.id.tv_temp));
        ((ViewPager) find(R.id.view_pager)).setCurrentItem(1, false);
        assertTrue(refreshing(unknown));
        TestSupport.waitFor(() -> !refreshing(unknown));
        // After the refresh ends, the shown text and the cached JSON must be left exactly as they
        // were, so a refresh that brings no weather for this city must neither clear nor overwrite
        // them.
        assertEquals("宜宾市阴5", text(u, R.id.tv_city, R.id.tv_weather, R.id.tv_temp));
        assertEquals(cached, SPUtils.getString("宜宾市", null));
    }

    @Test
    public void airGaugeColourFollowsAqiBand() {
        // Band edges: 100 is still green, 101 and 150 are orange, and 151 is red.
        int[] aqi = {100, 101, 150, 151};
        int[] colour = {R.color.green, R.color.orange, R.color.orange, R.color.red};
        for (int i = 0; i < aqi.length; i++) {
            SPUtils.putString("北京市", json("晴", aqi[i]));
            assertEquals("AQI " + aqi[i], color(colour[i]), arcColor(start().getView()));
            // Each round needs a fresh activity to read the newly cached AQI.
            close();
        }
    }

    @Test
    public void cityWithoutAirQualityShowsTheRest() {
        // Cuts from ,"aqi" to the end of the string and closes the root object with "}", which
        // leaves now and daily_forecast unchanged.
        SPUtils.putString("北京市", json("晴", 50).replaceAll(",\"aqi\".*", "}"));
        View v = start().getView();
        // tmp 5 and pop 0 give 5 and 0%, min 1 and max 9 give 1° / 9°, and the missing aqi shows
        // as --.
        assertEquals("北京市晴50%1° / 9°--", text(v, R.id.tv_city, R.id.tv_weather, R.id.tv_temp,
                R.id.tv_rain_percent, R.id.tv_temp_max_and_min, R.id.tv_air));
        v.findViewById(R.id.rlv_suggest).performClick();
        TestSupport.idleFor(0);
        // Clicking the suggestion view opens a popup, and the newest popup window's content is
        // read.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("空气质量 --", text(pop, R.id.tv_pop_air));
    }

    @Test
    public void answerWithoutWeatherEndsTheRefresh() throws Exception {
        // Port 0 lets the system choose a free port, and the server answers success with an empty
        // HeWeather5 array.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", exchange -> {
            byte[] body = "{\"code\":\"10000\",\"msg\":\"查询成功\",\"result\":{\"HeWeather5\":[]}}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        empty.start();
        // The property points the app's requests at this server; it is cleared in finally so later
        // tests do not use this origin.
        System.setProperty(StubServer.ORIGIN_PROPERTY, "http://127.0.0.1:" + empty.getAddress().getPort());
        try {
            WeatherFragment page = start();
            page.updateWeather("北京市");
            assertTrue(refreshing(page));
            // The spinner must turn off even though the answer holds no weather.
            TestSupport.waitFor(() -> !refreshing(page));
        } finally {
            empty.stop(0);
            System.clearProperty(StubServer.ORIGIN_PROPERTY);
        }
    }

    @Test
    public void locationPageScrollHidesHeaderAndBlursBackground() {
        SPUtils.putString("北京市", json("雨", 50));
        View v = start().getView();
        assertEquals("北京市", text(v, R.id.tv_city));
        // With no saved city there is one page, one dot and a visible location icon.
        assertEquals(1, ((ViewGroup) find(R.id.ll_indicator)).getChildCount());
        assertEquals(View.VISIBLE, find(R.id.iv_location_icon).getVisibility());
        View scroll = v.findViewById(R.id.my_scrollview);
        int slop = DisplayUtils.dp2px(v.getContext(), 24);
        // The threshold is inclusive. At slop − 1 the header shows over rain_bg, at exactly slop
        // the header hides over rain_blur_bg, and back at 0 both are restored.
        int[] ys = {slop - 1, slop, 0};
        int[] bgs = {rain_bg, rain_blur_bg, rain_bg};
        for (int i = 0; i < ys.length; i++) {
            scroll.scrollTo(0, ys[i]);
            assertEquals(ys[i], scroll.getScrollY());
            assertEquals(bgs[i], shadowOf(scroll.getBackground()).getCreatedFromResId());
            assertEquals(i == 1 ? View.GONE : View.VISIBLE, find(R.id.rlv_head_root).getVisibility());
        }
    }

    @Test
    public void resourcesGoToFirstMatchingCondition() {
        // 雷阵雨 gives rain and 小雪 snow. 晴转多云 gives cloud even though it starts with 晴. Both "" and
        // the unmatched 沙尘 fall back to sun, and a Now with no cond gives default_bg.
        assertEquals(rain_bg, getMainBgFromNow(now("雷阵雨")));
        assertEquals(snow_bg, getMainBgFromNow(now("小雪")));
        assertEquals(cloud_bg, getMainBgFromNow(now("晴转多云")));
        assertEquals(sun_bg, getMainBgFromNow(now("")));
        assertEquals(sun_bg, getMainBgFromNow(now("沙尘")));
        assertEquals(default_bg, getMainBgFromNow(new Now()));
        assertEquals(rain_blur_bg, getMainBlurBgFromNow(now("雷阵雨")));
        assertEquals(snow_blur_bg, getMainBlurBgFromNow(now("小雪")));
        assertEquals(cloud_blur_bg, getMainBlurBgFromNow(now("晴转多云")));
        assertEquals(rain_icon_white, getWhiteWeatherIcon("雷阵雨"));
        // The white icon for 晴转多云 is sun, whereas its background is cloud.
        assertEquals(sun_icon_white, getWhiteWeatherIcon("晴转多云"));
        assertEquals(rain_icon_gray, getGrayWeatherIcon("雷阵雨"));
        assertEquals(sun_icon_gray, getGrayWeatherIcon("晴转多云"));
        // A null condition gets the gray sun icon.
        assertEquals(sun_icon_gray, getGrayWeatherIcon(null));
        assertEquals(sun_icon_gray, getGrayWeatherIcon("沙尘"));
    }

    @Test
    public void semanticDateNamesRecentDays() {
        Calendar at = Calendar.getInstance(Locale.CHINA);
        String[] words = {"今天", "昨天", "前天"};
        for (int back = 0; back < 4; back++) {
            // Days 0 to 2 back use words, and day 3 uses 周 plus the weekday. DAY_OF_WEEK 1 is
            // Sunday, so index 0 gives 日.
            String expected = back < 3 ? words[back] : "周" + "日一二三四五六".charAt(at.get(Calendar.DAY_OF_WEEK) - 1);
            assertEquals(expected, CalendarUtils.getSemanticDate(at.getTimeInMillis()));
            at.add(Calendar.DAY_OF_MONTH, -1);
        }
        at = Calendar.getInstance(Locale.CHINA);
        // A month back is also shown as a weekday.
        at.add(Calendar.MONTH, -1);
        assertEquals("周" + "日一二三四五六".charAt(at.get(Calendar.DAY_OF_WEEK) - 1), CalendarUtils.getSemanticDate(at.getTimeInMillis()));
    }

    /**
     * Orders start at 1 in argument order. The server is started only when cities are saved, and
     * setup() takes the activity to resumed and visible.
     */
    static WeatherFragment start(String... cities) {
        for (int i = 0; i < cities.length; i++) {
            WeatherCity city = new WeatherCity();
            city.setCityName(cities[i]);
            city.setOrder(i + 1);
            CityManager.getInstance().insertCity(city);
        }
        if (cities.length > 0) server = StubServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return page(0);
    }

    static WeatherFragment page(int i) {
        ViewPager pager = find(R.id.view_pager);
        return (WeatherFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i);
    }

    static <T extends View> T find(int id) {
        return main.get().findViewById(id);
    }

    static boolean refreshing(WeatherFragment page) {
        return ((SwipeRefreshLayout) page.getView().findViewById(R.id.refresh_layout)).isRefreshing();
    }

    static void waitCached(String city) throws InterruptedException {
        TestSupport.waitFor(() -> SPUtils.getString(city, null) != null);
    }

    static String text(View v, int... ids) {
        StringBuilder b = new StringBuilder();
        for (int id : ids) b.append(((TextView) v.findViewById(id)).getText());
        return b.toString();
    }

    /**
     * Builds a cache entry with one forecast day (max 9, min 1, pop 0) and air quality 良. Single
     * quotes become double quotes at the end, so cond must not contain a quote.
     */
    static String json(String cond, int aqi) {
        return ("{'now':{'cond':{'txt':'" + cond + "'},'tmp':'5','wind':{}},'daily_forecast':[{'date':'2020-01-01',"
                + "'pop':'0','tmp':{'max':'9','min':'1'},'astro':{},'cond':{'txt_d':'" + cond + "'},'wind':{}}],"
                + "'aqi':{'city':{'aqi':'" + aqi + "','qlty':'良'}}}").replace('\'', '"');
    }

    private static Now now(String cond) {
        return new Gson().fromJson("{'cond':{'txt':'" + cond + "'}}", Now.class);
    }

    private static int res(View v, int id) {
        return shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int color(int id) {
        return RuntimeEnvironment.getApplication().getColor(id);
    }

    /**
     * Draws the view into a new Canvas and returns that canvas's shadow, which has recorded the
     * drawing calls.
     */
    private static ShadowLegacyCanvas draw(View view) {
        Canvas canvas = new Canvas();
        view.draw(canvas);
        return Shadow.extract(canvas);
    }

    private static String drawnText(View view) {
        ShadowLegacyCanvas canvas = draw(view);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < canvas.getTextHistoryCount(); i++) b.append(canvas.getDrawnTextEvent(i).text);
        return b.toString();
    }

    /**
     * The paint colour of the second arc the air gauge draws (index 1), which the tests compare
     * with the AQI band colour.
     */
    private static int arcColor(View page) {
        return draw(page.findViewById(R.id.air_progress)).getDrawnArc(1).paint.getColor();
    }
}
