/*
 * Robolectric tests of CityActivity's city list, each starting with four stored cities in orders 0
 * to 3, the first of which, 北京市, is flagged as the location. Activities opened with start go into
 * a static list that destroyAll tears down after each test, and the per-instance StubServer is
 * stopped then too. The tests cover swipe deletion and its effect on MainActivity's pager, and the
 * refusal to delete the location city wherever its row ends up. They also cover widget mode, where
 * a tap sets a desk widget's city.
 */
package com.weather.now.nowweather;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.widget.TextView;
import com.weather.now.nowweather.activity.*;
import com.weather.now.nowweather.beans.city.WeatherCity;
import com.weather.now.nowweather.deskWidget.DeskWidgetOne;
import com.weather.now.nowweather.manager.CityManager;
import com.weather.now.nowweather.stub.StubServer;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import java.util.*;
import static com.weather.now.nowweather.WidgetTest.texts;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowAMapLocationClient.class, WidgetTest.ShadowWidgets.class})
public class CityActivityTest {

    private static final List<ActivityController<?>> STARTED = new ArrayList<>();
    private final StubServer server = StubServer.start();

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        STARTED.add(Robolectric.buildActivity(type, intent).setup());
        return type.cast(STARTED.get(STARTED.size() - 1).get());
    }

    /** Idles first: ButterKnife re-enables clicks. */
    static void destroyAll() {
        TestSupport.idleFor(0);
        for (ActivityController<?> controller : STARTED) {
            controller.pause().stop().destroy();
        }
        STARTED.clear();
    }

    @Before
    public void setUp() {
        String[] names = {"北京市", "上海市", "天津市", "成都市"};
        for (int i = 0; i < 4; i++) {
            CityManager.getInstance().insertCity(new WeatherCity(null, names[i], i == 0, i, 0));
        }
    }

    @After
    public void tearDown() {
        destroyAll();
        server.stop();
    }

    private static View cell(Activity activity, int position, int part) {
        View row = ((SwipeMenuRecyclerView) activity.findViewById(R.id.recycle_address)).getChildAt(position);
        // A row holds containers such as swipe_content and swipe_right, and the first child of the
        // named container is the view under test.
        return ((ViewGroup) row.findViewById(part)).getChildAt(0);
    }

    /** Swipes the row open, a drawn frame computing the scroll. */
    private static View deleteButton(Activity activity, int position) {
        SwipeMenuRecyclerView list = activity.findViewById(R.id.recycle_address);
        list.smoothOpenRightMenu(position);
        TestSupport.idleFor(1000);
        list.getChildAt(position).computeScroll();
        return cell(activity, position, R.id.swipe_right);
    }

    @Test
    public void listDeletesJumpsButKeepsLocationCity() {
        ViewPager pager = start(MainActivity.class, null).findViewById(R.id.view_pager);
        // The pager starts on page 2, 天津市, which is the next row deleted, so the test can see
        // where the pager moves afterwards.
        pager.setCurrentItem(2);
        CityActivity screen = start(CityActivity.class, null);
        assertEquals("北京市 定位 ", texts(cell(screen, 0, R.id.swipe_content)));

        deleteButton(screen, 2).performClick();
        TestSupport.idleFor(0);
        assertNull(CityManager.getInstance().queryOneCityByCity("天津市"));
        assertEquals("成都市 ", texts(cell(screen, 2, R.id.swipe_content)));
        // With 天津市 gone, the pager moves back one page, to 1.
        assertEquals(1, pager.getCurrentItem());

        View locationButton = deleteButton(screen, 0);
        TextView label = (TextView) ((ViewGroup) locationButton).getChildAt(1);
        assertEquals("删除", label.getText().toString());
        // The label must fit inside the button and be at least one line high, so the grey button's
        // text is visible.
        assertTrue(label.getBottom() <= locationButton.getHeight() && label.getHeight() >= label.getLineHeight());
        assertEquals(Color.GRAY, ((ColorDrawable) locationButton.getBackground()).getColor());
        locationButton.performClick();
        assertEquals("定位城市暂不支持删除", ShadowToast.getTextOfLatestToast());
        assertEquals(3, CityManager.getInstance().queryAllCity().size());

        // Row 2 now holds 成都市, which is page 2 of the shrunken pager, and the tap also closes the
        // list screen.
        cell(screen, 2, R.id.swipe_content).performClick();
        assertEquals(2, pager.getCurrentItem()); // 天津市's page is gone
        assertTrue(screen.isFinishing());
    }

    @Test
    public void locationCityBelowADeletedRowStaysProtected() {
        WeatherCity location = CityManager.getInstance().queryOneCityByCity("北京市");
        // Order 9 moves the location city to the last row, so deleting row 0 shifts it from row 3
        // to row 2 and the protection is checked at a new position.
        location.setOrder(9);
        CityManager.getInstance().insertCity(location);
        CityActivity screen = start(CityActivity.class, null);
        deleteButton(screen, 0).performClick();
        TestSupport.idleFor(0);
        assertEquals("北京市 定位 ", texts(cell(screen, 2, R.id.swipe_content)));
        deleteButton(screen, 2).performClick();
        assertEquals("定位城市暂不支持删除", ShadowToast.getTextOfLatestToast());
        assertNotNull(CityManager.getInstance().queryOneCityByCity("北京市"));
    }

    @Test
    public void widgetModeTapSetsWidgetCity() throws Exception {
        // Weather for 上海市 is cached first so that the widget can show its temperature and
        // condition as soon as the city is picked.
        WidgetTest.cacheWeather("上海市");
        View widget = WidgetTest.widget(DeskWidgetOne.class, R.layout.layout_widget_one);
        CityActivity screen = start(CityActivity.class, new Intent().putExtra(CityActivity.KEY_IS_WIDGET, true));
        cell(screen, 1, R.id.swipe_content).performClick();
        TestSupport.idleFor(0);
        assertTrue(texts(widget).endsWith(" 上海市 24° 多云 "));
        assertEquals("设置成功！当前城市上海市 ", texts(screen.findViewById(android.support.design.R.id.snackbar_text)));
        // In widget mode the screen stays open after the tap and reports success in a snackbar.
        assertFalse(screen.isFinishing());
    }
}
