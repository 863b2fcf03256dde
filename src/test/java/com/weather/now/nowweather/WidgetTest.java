/*
 * Robolectric tests that place the three desktop widget kinds through ShadowAppWidgetManager, fill
 * the weather cache from the stub server, and read the texts each widget shows. ShadowWidgets
 * sends updates addressed to a provider ComponentName on to that provider's widget ids, so the
 * views from getViewFor show them. Each test instance starts its own StubServer in a field
 * initializer, and tearDown stops it after CityActivityTest.destroyAll. Redraws come from the main
 * activity after a location, from DeskWidgetManager.update, or from either update broadcast.
 */
package com.weather.now.nowweather;

import android.app.Application;
import android.appwidget.*;
import android.content.*;
import android.view.*;
import android.widget.*;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weather.now.nowweather.activity.*;
import com.weather.now.nowweather.constants.Constants;
import com.weather.now.nowweather.deskWidget.*;
import com.weather.now.nowweather.manager.DeskWidgetManager;
import com.weather.now.nowweather.stub.StubServer;
import com.weather.now.nowweather.utils.SPUtils;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowAppWidgetManager;
import java.io.InputStreamReader;
import java.net.*;
import java.text.SimpleDateFormat;
import java.util.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {WidgetTest.ShadowWidgets.class, ShadowAMapLocationClient.class})
public class WidgetTest {

    /** Draws what updateAppWidget(ComponentName, ..) sends, which Robolectric drops. */
    @Implements(AppWidgetManager.class)
    public static class ShadowWidgets extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Looks up every widget id placed for the provider and updates those ids.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final String today = day("M月d日 E", 0);
    // Field initializers run once per test, so each test gets a new server.
    private final StubServer server = StubServer.start();

    @After
    public void tearDown() {
        CityActivityTest.destroyAll();
        server.stop();
    }

    static void cacheWeather(String city) throws Exception {
        // Reads the origin from the system property, so it must already be set when this runs. The
        // first HeWeather5 entry is stored under the city name, which is the same JSON the other
        // tests edit and the app reads.
        URL url = new URL(System.getProperty(StubServer.ORIGIN_PROPERTY) + "/he/freeweather?city=" + URLEncoder.encode(city, "UTF-8"));
        try (InputStreamReader in = new InputStreamReader(url.openStream(), "UTF-8")) {
            SPUtils.putString(city, JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("result")
                    .getAsJsonArray("HeWeather5").get(0).toString());
        }
    }

    static View widget(Class<? extends AppWidgetProvider> type, int layout) {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        // The returned view is the placed widget's view, which later updates redraw.
        return widgets.getViewFor(widgets.createWidget(type, layout));
    }

    /** The shown texts under the view, each followed by a space. */
    static String texts(View view) {
        // Hidden views add nothing and their children are skipped. An empty TextView adds nothing,
        // while "北京市" adds "北京市 ".
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        String all = view instanceof TextView && ((TextView) view).length() > 0 ? ((TextView) view).getText() + " " : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all += texts(((ViewGroup) view).getChildAt(i));
        }
        return all;
    }

    private static String day(String pattern, int plusDays) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, plusDays);
        return new SimpleDateFormat(pattern, Locale.CHINA).format(day.getTime());
    }

    private void broadcast(String city, String action) throws Exception {
        cacheWeather(city);
        SPUtils.putString("default_widget_city", city);
        // idleFor(0) lets the receivers handle the broadcast before the widgets are read.
        app.sendBroadcast(new Intent(action));
        TestSupport.idleFor(0);
    }

    @Test
    public void placedWidgetsRedrawWhenTheCityLoadsAndOpenSplash() throws Exception {
        final View one = widget(DeskWidgetOne.class, R.layout.layout_widget_one);
        View two = widget(DeskWidgetTwo.class, R.layout.layout_widget_two);
        View three = widget(DeskWidgetThree.class, R.layout.layout_widget_three);
        CityActivityTest.start(MainActivity.class, null);
        ShadowAMapLocationClient.locate("北京市");
        // Widget one shows 北京市 only after the location arrives and the weather loads.
        TestSupport.waitFor(() -> texts(one).contains("北京市"));
        assertEquals(today + " 北京市 26° 晴 ", texts(one));
        assertEquals(R.drawable.sun_96, shadowOf(((ImageView) one.findViewById(R.id.iv_weather_icon)).getDrawable()).getCreatedFromResId());

        String days = "";
        for (int i = 0; i < 5; i++) {
            // Each day is the weekday name plus its min/max pair from the split string, for
            // example today followed by 16°/28°.
            days += day("E ", i) + "16°/28° 17°/27° 15°/24° 14°/21° 15°/25°".split(" ")[i] + " ";
        }
        assertEquals(days, texts(two));
        assertEquals(today + " 北京市 26° 晴 空气质量 良 降水概率 0% ", texts(three));

        one.findViewById(R.id.rlv_widget_one_root).performClick();
        // Clicking widget one's root opens SplashActivity.
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyCacheShowsPlaceholdersAndUpdatesRedraw() throws Exception {
        View one = widget(DeskWidgetOne.class, R.layout.layout_widget_one);
        View three = widget(DeskWidgetThree.class, R.layout.layout_widget_three);
        // With nothing cached, widget one shows two --- placeholders and widget three shows no
        // text at all.
        assertEquals("--- --- ", texts(one));
        assertEquals("", texts(three));

        cacheWeather("北京市");
        // A direct update redraws the widgets without a broadcast.
        DeskWidgetManager.getInstance().update(app);
        assertEquals(today + " 北京市 26° 晴 ", texts(one));

        // Both the system update action and Constants.ACTION_UPDATE_WIDGET redraw for the default
        // widget city.
        broadcast("上海市", AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        assertEquals(today + " 上海市 24° 多云 空气质量 优 降水概率 20% ", texts(three));
        broadcast("成都市", Constants.ACTION_UPDATE_WIDGET);
        assertEquals(today + " 成都市 17° 雾 ", texts(one));
    }

    @Test
    public void weatherWithoutAirQualityAndWithThreeDaysIsDrawn() throws Exception {
        View two = widget(DeskWidgetTwo.class, R.layout.layout_widget_two);
        View three = widget(DeskWidgetThree.class, R.layout.layout_widget_three);
        cacheWeather("北京市");
        JsonObject weather = JsonParser.parseString(SPUtils.getString("北京市", null)).getAsJsonObject();
        weather.remove("aqi");
        // Index 3 is removed until three forecast days remain.
        while (weather.getAsJsonArray("daily_forecast").size() > 3) {
            weather.getAsJsonArray("daily_forecast").remove(3);
        }
        SPUtils.putString("北京市", weather.toString());
        SPUtils.putString("default_widget_city", "北京市");
        app.sendBroadcast(new Intent(Constants.ACTION_UPDATE_WIDGET));
        TestSupport.idleFor(0);
        assertEquals(day("E ", 0) + "16°/28° " + day("E ", 1) + "17°/27° " + day("E ", 2) + "15°/24° ", texts(two));
        // Without aqi, widget three leaves out the air quality text but still shows the chance of
        // rain.
        assertEquals(today + " 北京市 26° 晴 降水概率 0% ", texts(three));
    }
}
