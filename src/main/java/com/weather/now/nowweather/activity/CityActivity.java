/*
 * City management screen. It lists the saved WeatherCity rows from CityManager in a swipe-menu
 * RecyclerView, where a swipe reveals a delete button and a tap acts on that row's city.
 * locationPosition marks the location city's row: the delete handler refuses it and the menu
 * creator greys its button. In widget mode a tap stores the widget's city and broadcasts a widget
 * update; otherwise it posts a JUMP_PAGER CityChangedEvent and closes. A FinishEvent, such as the
 * one AddCityActivity posts after adding a city, also closes this screen.
 */
package com.weather.now.nowweather.activity;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weather.now.nowweather.R;
import com.weather.now.nowweather.adapter.RecycleCityAdapter;
import com.weather.now.nowweather.base.BaseActivity;
import com.weather.now.nowweather.beans.city.WeatherCity;
import com.weather.now.nowweather.bus.CityChangedEvent;
import com.weather.now.nowweather.bus.FinishEvent;
import com.weather.now.nowweather.constants.SharedPreferencesKey;
import com.weather.now.nowweather.manager.CityManager;
import com.weather.now.nowweather.utils.DisplayUtils;
import com.weather.now.nowweather.utils.SPUtils;
import com.weather.now.nowweather.utils.ToastUtils;
import com.weather.now.nowweather.widget.DividerListItemDecoration;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CityActivity extends BaseActivity implements MultiItemTypeAdapter.OnItemClickListener {


    /**
     * Boolean extra that switches row taps from jumping to a city to choosing the widget's city.
     */
    public static final String KEY_IS_WIDGET = "is_widget";
    @BindView(R.id.rlv_tool_bar_root)
    RelativeLayout rlv_tool_bar_root;
    @BindView(R.id.iv_personal)
    ImageView iv_personal;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recycle_address)
    SwipeMenuRecyclerView recycle_address;

    private ArrayList<WeatherCity> cities;
    private CityManager mCityManager;


    /**
     * Index of the first row flagged as the location address. It stays 0 when no row has the flag
     * or the list is null, and row 0 is then treated as the location city.
     */
    private int locationPosition;
    private RecycleCityAdapter adapter;
    private boolean isWidget;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setSteepStatusBar(-1);
        }

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_city);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // A missing intent or extra means normal mode.
        isWidget = intent != null && getIntent().getBooleanExtra(KEY_IS_WIDGET, false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        rlv_tool_bar_root.setBackgroundColor(getColorRes(R.color.white));
        iv_personal.setImageResource(R.drawable.back_icon);
        tv_title.setText("城市管理");
        tv_title.setVisibility(View.VISIBLE);

        mCityManager = CityManager.getInstance();
        //城市列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycle_address.setLayoutManager(layoutManager);

        //设置菜单的点击监听
        recycle_address.setSwipeMenuItemClickListener(mMenuItemClickListener);
        //设置菜单的 Creator
        recycle_address.setSwipeMenuCreator(mSwipeMenuCreator);
        //添加分隔符
        recycle_address.addItemDecoration(new DividerListItemDecoration(this, LinearLayoutManager.VERTICAL));

        // The cast assumes queryAllCity returns an ArrayList. A null result leaves the adapter
        // unset and locationPosition at 0.
        cities = (ArrayList<WeatherCity>) mCityManager.queryAllCity();
        if (cities != null) {
            adapter = new RecycleCityAdapter(this, R.layout.item_city, cities);
            adapter.setOnItemClickListener(this);
            recycle_address.setAdapter(adapter);

            for (int i = 0; i < cities.size(); i++) {
                if (cities.get(i).getIsLocationAddress()) {
                    locationPosition = i;
                    break;
                }
            }
        }

        // Registration lets onFinishEvent receive FinishEvent posts.
        registEventBus();
    }

    @OnClick({R.id.iv_personal, R.id.tv_add_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_personal:
                onBackPressed();
                break;
            case R.id.tv_add_address:
                startActivity(new Intent(this, AddCityActivity.class));
                break;
        }
    }


    /**
     * Incremented by each onCreateMenu call and never reset. The creator compares it with
     * locationPosition to decide which menu gets a grey delete button.
     */
    private int currentMenuPosition;

    /**
     * 菜单创建，在Item创建的时候用。
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // Each row gets one right-side delete button, 70 dp wide and as tall as the row.
            int width = DisplayUtils.dp2px(mContext, 70);
            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                    .setBackgroundColor(Color.RED)
                    .setImage(R.drawable.delete)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // Grey only marks the row visually; the deletion itself is blocked in
            // mMenuItemClickListener.
            if (currentMenuPosition == locationPosition) {
                deleteItem.setBackgroundColor(Color.GRAY);
            }

            rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧侧菜单。

            currentMenuPosition++;
        }
    };

    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu closes before the checks, so it also closes when deletion is refused.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。


            // This adapter-position check is what keeps the location city undeletable, which is
            // why locationPosition must shift when an earlier row is removed.
            if (adapterPosition == locationPosition) {
                ToastUtils.showToast(mContext, "定位城市暂不支持删除");
                return;
            }

            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                // The name is read before removal so the DELETE_CITY event can carry it. Example:
                // with rows A, B, L and the location at 2, deleting A leaves B, L with
                // locationPosition 1.
                String cityName = cities.get(adapterPosition).getCityName();
                mCityManager.deleteCityByWeatherCity(cities.get(adapterPosition));
                cities.remove(adapterPosition);
                // The rows below move up one, the location row among them.
                if (adapterPosition < locationPosition) {
                    locationPosition--;
                }
                // Redraws every row after the in-place removal.
                adapter.notifyDataSetChanged();

                EventBus.getDefault().post(new CityChangedEvent(CityChangedEvent.DELETE_CITY, cityName));
            }

        }
    };


    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // In widget mode the screen stays open, so another city can be picked.
        if (isWidget) {
            //赋值
            SPUtils.putString(SharedPreferencesKey.DEFAULT_WIDGET_CITY, cities.get(position).getCityName());
            // The city is stored before the broadcast, so a receiver that reads
            // DEFAULT_WIDGET_CITY on update gets the new value.
            sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE));
            
            // 2500 is a custom duration in milliseconds.
            Snackbar snackbar = Snackbar.make(view, "设置成功！当前城市" + cities.get(position).getCityName(), 2500);
            snackbar.getView().setBackgroundColor(getResources().getColor(R.color.blue));
            snackbar.show();
        } else {
            // This activity also subscribes to FinishEvent, so finish()
            // runs both from the event and directly.
            EventBus.getDefault().post(new CityChangedEvent(CityChangedEvent.JUMP_PAGER, cities.get(position).getCityName()));
            EventBus.getDefault().post(new FinishEvent());

            finish();
        }


    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Long presses are not consumed.
        return false;
    }


    @Subscribe
    public void onFinishEvent(FinishEvent event) {
        // Closes this screen when AddCityActivity posts FinishEvent after a city is chosen.
        finish();
    }
}
