/*
 * Robolectric tests of application start-up and of CityManager's storage rules. The first test
 * checks that start-up opens the database, sets the HTTP base URL and the push handler, and copies
 * the cities.txt asset into the default_cities preference. It then checks that a city stored
 * before a second onCreate is the only city afterwards. The second test starts from an empty table
 * and checks how orders, duplicate names, deletion and the location flag behave.
 */
package com.weather.now.nowweather;

import android.database.sqlite.SQLiteDatabase;

import com.umeng.message.PushAgent;
import com.weather.now.nowweather.beans.city.WeatherCity;
import com.weather.now.nowweather.manager.CityManager;
import com.weather.now.nowweather.push.MyUmengMessageHandler;
import com.weather.now.nowweather.utils.SPUtils;
import com.zhouyou.http.EasyHttp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private final AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
    private final CityManager cities = CityManager.getInstance();

    @Test
    public void appStartsWithDatabaseSeedAndPush() throws Exception {
        assertTrue(((SQLiteDatabase) app.getDaoSession().getDatabase().getRawDatabase()).isOpen());
        assertEquals("https://way.jd.com/he/", EasyHttp.getInstance().getBaseUrl());
        assertTrue(PushAgent.getInstance(app).getMessageHandler() instanceof MyUmengMessageHandler);
        TestSupport.waitFor(() -> SPUtils.getString("default_cities", null) != null);
        // The \A delimiter makes the Scanner return the whole asset as a single token.
        String asset = new Scanner(app.getAssets().open("cities.txt"), "UTF-8").useDelimiter("\\A").next();
        assertEquals(asset, SPUtils.getString("default_cities", null));

        cities.insertCity(city("上海市", 1));
        // The database is closed so the second onCreate opens it again, and the only city
        // afterwards must be the one inserted before.
        app.getDaoSession().getDatabase().close();
        app.onCreate();
        assertEquals(Arrays.asList("上海市"), names());
    }

    @Test
    public void cityManagerRules() {
        assertTrue(cities.queryAllCity().isEmpty());
        assertEquals(0, cities.queryMaxOrder());
        assertNull(cities.queryOneCityByLocation());
        assertNull(cities.queryOneCityByCity("上海市"));
        cities.deleteCityByName("上海市");

        WeatherCity here = city("成都市", 0);
        cities.insertCityAndInit(here);
        // On an empty table insertCityAndInit gives order 1, one above the reported maximum of 0.
        assertEquals(1, here.getOrder());
        cities.insertCity(city("上海市", 5));
        cities.insertCity(city("上海市", 3));
        WeatherCity added = city("天津市", 0);
        cities.insertCityAndInit(added);
        // Duplicate names are kept as separate rows, and the next order is one above the largest,
        // 5, not above the latest, 3.
        assertEquals(6, added.getOrder());

        WeatherCity moved = city("北京市", 7);
        moved.setLocationAddress(true);
        cities.deleteCityByWeatherCity(added);
        cities.insertCityByLocation(moved);
        // Inserting a location city leaves 成都市 unflagged and makes 北京市 the city the location query
        // returns.
        assertFalse(cities.queryOneCityByCity("成都市").isLocationAddress());
        assertEquals("北京市", cities.queryOneCityByLocation().getCityName());

        cities.deleteCityByName("上海市");
        // Deleting by name removed only one of the two 上海市 rows, and the list comes back in
        // ascending order.
        assertEquals(Arrays.asList("成都市", "上海市", "北京市"), names());
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (WeatherCity c : cities.queryAllCity()) {
            names.add(c.getCityName());
        }
        return names;
    }

    private static WeatherCity city(String name, int order) {
        return new WeatherCity(null, name, false, order, 0);
    }
}
