/*
 * Robolectric tests that drive AddCityActivity against a local StubServer. Each test types a
 * query, runs it by button or keyboard, waits for the result list and picks a row or grid cell. It
 * then checks the pages in MainActivity's pager, the cities stored by CityManager and when the
 * screens finish. setUp waits until the default_cities preference exists, and every activity made
 * through build is kept so tearDown can pause, stop and destroy it before the server stops.
 */
package com.weather.now.nowweather;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.weather.now.nowweather.activity.AddCityActivity;
import com.weather.now.nowweather.activity.CityActivity;
import com.weather.now.nowweather.activity.MainActivity;
import com.weather.now.nowweather.adapter.WeatherPagerAdapter;
import com.weather.now.nowweather.beans.city.WeatherCity;
import com.weather.now.nowweather.fragment.WeatherFragment;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public class AddCityTest {
    private StubServer server;
    private final List<ActivityController<?>> built = new ArrayList<>();
    private ActivityController<MainActivity> main;
    private AddCityActivity add;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        TestSupport.waitFor(new TestSupport.Condition() {
            @Override
            public boolean done() {
                return SPUtils.getString("default_cities", null) != null;
            }
        });
        // MainActivity stays open through each test so that its pager shows the page a pick adds.
        main = build(MainActivity.class, null);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : built) {
            c.pause().stop().destroy();
        }
        server.stop();
    }

    private <T extends android.app.Activity> ActivityController<T> build(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        built.add(c);
        return c;
    }

    private void openAdd(boolean location) {
        // The is_add_location extra selects the location flow, whose pick is stored flagged as the
        // location city, as the grid test checks.
        add = build(AddCityActivity.class, new Intent().putExtra("is_add_location", location)).get();
    }

    private AbsListView list(int id) {
        return (AbsListView) add.findViewById(id);
    }

    private void search(String text, boolean keyboard) {
        TestSupport.idleFor(0);
        EditText edit = (EditText) add.findViewById(R.id.edit_search_city);
        edit.setText(text);
        if (keyboard) {
            // A search can start from the keyboard's search action or from the search button, and
            // the first test uses both.
            edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        } else {
            add.findViewById(R.id.tv_search_city).performClick();
        }
    }

    private void waitForList() throws Exception {
        // The progress view being visible right after the search shows that a request started; the
        // wait ends once the view is gone.
        assertEquals(View.VISIBLE, add.findViewById(R.id.progress).getVisibility());
        TestSupport.waitFor(new TestSupport.Condition() {
            @Override
            public boolean done() {
                return add.findViewById(R.id.progress).getVisibility() == View.GONE;
            }
        });
    }

    private String row(int position) {
        View row = list(R.id.list_view).getAdapter().getView(position, null, list(R.id.list_view));
        return ((TextView) row.findViewById(R.id.tv_item_city_name)).getText() + "/"
                + ((TextView) row.findViewById(R.id.tv_item_country_name)).getText();
    }

    private void pick(int id, int position) {
        AbsListView view = list(id);
        // The shadow builds the list's child views so that getChildAt returns a view for the
        // clicked position.
        shadowOf(view).populateItems();
        view.performItemClick(view.getChildAt(position), position, position);
    }

    private WeatherPagerAdapter pages() {
        return (WeatherPagerAdapter) ((ViewPager) main.get().findViewById(R.id.view_pager)).getAdapter();
    }

    private String page(int position) {
        return ((WeatherFragment) pages().getItem(position)).getCity();
    }

    @Test
    public void searchAndPickFromListAddsPage() throws Exception {
        CityActivity cities = build(CityActivity.class, null).get();
        openAdd(false);
        assertEquals(12, list(R.id.gride_view).getAdapter().getCount());
        search("成都", false);
        waitForList();
        assertEquals(View.GONE, list(R.id.gride_view).getVisibility());
        assertEquals(5, list(R.id.list_view).getCount());
        assertEquals("成都市/四川省", row(0));
        assertEquals("锦江区/成都市", row(1));

        search("北京", true);
        waitForList();
        assertEquals("北京市/北京市", row(0));
        assertEquals("东城区/北京市", row(1));
        search("", false);
        assertEquals(View.VISIBLE, list(R.id.gride_view).getVisibility());
        assertEquals(View.GONE, list(R.id.list_view).getVisibility());

        search("成都", false);
        waitForList();
        // Two picks in a row still leave exactly one stored city, 青羊区, and two pages in total.
        pick(R.id.list_view, 2);
        pick(R.id.list_view, 3);
        assertEquals(2, pages().getCount());
        assertEquals("青羊区", page(1));
        List<WeatherCity> stored = CityManager.getInstance().queryAllCity();
        assertEquals(1, stored.size());
        assertEquals("青羊区", stored.get(0).getCityName());
        assertFalse(stored.get(0).isLocationAddress());
        // The pick finishes CityActivity at once, but the add screen closes only after 500 ms: it
        // is still open at 499 ms, and one more millisecond closes it.
        assertTrue(cities.isFinishing());
        TestSupport.idleFor(499);
        assertFalse(add.isFinishing());
        TestSupport.idleFor(1);
        assertTrue(add.isFinishing());
    }

    @Test
    public void gridPickInLocationFlowStoresLocationCity() {
        openAdd(true);
        pick(R.id.gride_view, 2);
        // In the location flow the pick fills the first page instead of adding a new one, and the
        // stored city is flagged as the location.
        assertEquals(1, pages().getCount());
        assertEquals("天津市", page(0));
        List<WeatherCity> stored = CityManager.getInstance().queryAllCity();
        assertEquals(1, stored.size());
        assertEquals("天津市", stored.get(0).getCityName());
        assertTrue(stored.get(0).isLocationAddress());
    }

    @Test
    public void emptyOrUnknownQueryShowsNoList() throws Exception {
        openAdd(false);
        // A blank query starts no search: the progress view stays hidden and the grid stays shown.
        search("  ", false);
        assertEquals(View.GONE, add.findViewById(R.id.progress).getVisibility());
        assertEquals(View.VISIBLE, list(R.id.gride_view).getVisibility());
        // A query with no match still shows and then hides the progress view, followed by a toast,
        // and the list stays hidden.
        search("火星", false);
        waitForList();
        assertEquals("未查询到相关城市o(╥﹏╥)o", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, list(R.id.list_view).getVisibility());
    }
}
