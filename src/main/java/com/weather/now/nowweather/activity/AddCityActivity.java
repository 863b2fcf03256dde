/*
 * Screen for adding a city. It shows a grid of preset city names from preferences, and after a
 * search a list of matches returned through AddressPresenter's AddressView callbacks. A search
 * from the button or from the keyboard's search action hands the trimmed text to the presenter,
 * and the start, success and failure callbacks swap between the grid, the progress bar and the
 * list. Choosing a row posts an ADD_CITY CityChangedEvent and a FinishEvent on EventBus, then
 * closes the screen half a second later.
 */
package com.weather.now.nowweather.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnItemClick;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weather.now.nowweather.R;
import com.weather.now.nowweather.base.BaseActivity;
import com.weather.now.nowweather.beans.city.CityData;
import com.weather.now.nowweather.beans.city.NetCity;
import com.weather.now.nowweather.bus.CityChangedEvent;
import com.weather.now.nowweather.bus.FinishEvent;
import com.weather.now.nowweather.constants.SharedPreferencesKey;
import com.weather.now.nowweather.presenter.AddressPresenter;
import com.weather.now.nowweather.utils.ListUtils;
import com.weather.now.nowweather.utils.SPUtils;
import com.weather.now.nowweather.view.AddressView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddCityActivity extends BaseActivity implements AddressView {

    @BindView(R.id.rlv_tool_bar_root)
    RelativeLayout rlv_tool_bar_root;
    @BindView(R.id.iv_personal)
    ImageView iv_personal;
    @BindView(R.id.iv_start_location)
    ImageView iv_start_location;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.tv_search_city)
    TextView tv_search_city;
    @BindView(R.id.edit_search_city)
    EditText edit_search_city;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.gride_view)
    GridView gridView;

    /**
     * Intent extra. When true, the chosen city is flagged as the location city on the posted
     * event.
     */
    public static final String IS_ADD_LOCATION = "is_add_location";

    private List<NetCity> cityArrayList;
    private boolean isAddLocation;
    /**
     * 防止快速点击时重复调用ListView的onItemClick
     */
    private boolean isFinishing;

    /**
     * Preset names parsed from the DEFAUT_CITIES preference; stays null when the preference is
     * empty.
     */
    private List<String> cities;
    private AddressPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setSteepStatusBar(true);
        }

        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            isAddLocation = getIntent().getBooleanExtra(IS_ADD_LOCATION, false);
        }

        lightStatusBar();
        setContentView(R.layout.activity_add_city);

        ButterKnife.bind(this);
        rlv_tool_bar_root.setBackgroundColor(getColorRes(R.color.white));
        iv_personal.setImageResource(R.drawable.back_icon);
        iv_start_location.setVisibility(View.GONE);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText("添加城市");

        // The preference holds a JSON array of strings, written by AppApplication from cities.txt.
        // When it is empty no grid adapter is set, so the grid shows nothing.
        String defaultCities = SPUtils.getString(SharedPreferencesKey.DEFAUT_CITIES, null);
        if (!TextUtils.isEmpty(defaultCities)) {
            cities = new Gson().fromJson(defaultCities, new TypeToken<List<String>>() {
            }.getType());

            gridView.setAdapter(new CommonAdapter<String>(mContext, R.layout.item_city_grid, cities) {
                @Override
                protected void convert(ViewHolder holder, String city, int position) {
                    holder.setText(R.id.tv_item_grid_city, city);
                }
            });
        }

        // The presenter reports back through the onQueryCity methods below.
        presenter = new AddressPresenter(this);
    }


    @OnClick({R.id.iv_personal, R.id.tv_search_city})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_personal:
                onBackPressed();
                break;
            case R.id.tv_search_city:
                // The text is trimmed but not checked, so an empty query still reaches the
                // presenter.
                String s = edit_search_city.getText().toString().trim();


                presenter.startRequest(s);
                break;
        }
    }

    @OnTextChanged(R.id.edit_search_city)
    public void onTextChanged(CharSequence s) {
        // Only clearing the field switches back to the grid. Typing non-empty text changes nothing
        // until a search starts.
        if (TextUtils.isEmpty(s)) {
            listView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        }
    }

    @OnEditorAction(R.id.edit_search_city)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes the search action; other actions return false so their default
        // handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String s = edit_search_city.getText().toString().trim();
            presenter.startRequest(s);
            return true;
        }

        return false;
    }

    @OnItemClick({R.id.list_view, R.id.gride_view})
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (isFinishing) {
            return;
        }

        String s = null;
        // Both adapters route here, and the parent tells which backing list the position indexes.
        // A null or empty list leaves s null, and the tap is ignored.
        if (parent == listView && !ListUtils.isEmpty(cityArrayList)) {
            s = cityArrayList.get(position).getName();
        } else if (parent == gridView && !ListUtils.isEmpty(cities)) {
            s = cities.get(position);
        }

        if (!TextUtils.isEmpty(s)) {
            CityChangedEvent addCityEvent = new CityChangedEvent(CityChangedEvent.ADD_CITY, s);
            addCityEvent.setLocation(isAddLocation);

            EventBus.getDefault().post(addCityEvent);
            // CityActivity subscribes to FinishEvent, so it closes as well.
            EventBus.getDefault().post(new FinishEvent());

            isFinishing = true;
            // onBackPressed runs 500 ms later, and isFinishing blocks taps during that window.
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onBackPressed();
                }
            }, 500);
        }
    }

    @Override
    public void onQueryCityStart() {
        gridView.setVisibility(View.GONE);
        // Hides the preset grid while the query runs.
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onQueryCitySuccess(List<CityData> data) {
        progress.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.GONE);

        cityArrayList = new ArrayList<>();
        // Expects at least one CityData with at least one pchild. Only data.get(0) and its first
        // pchild are read; any other entries are ignored.
        final String province = data.get(0).getName();
        NetCity itemCity = new NetCity();

        String name = data.get(0).getPchilds().get(0).getName();
        // Row 0 is the top-level entry. If the first pchild's name contains 市辖, the province name
        // is used; otherwise the pchild's own name is used. Example: province P with a pchild
        // named 市辖区 gives a row 0 named P.
        if (name.contains("市辖")) {
            itemCity.setName(province);
        } else {
            itemCity.setName(name);
        }

        cityArrayList.add(itemCity);


        List<NetCity> cchilds = data.get(0).getPchilds().get(0).getCchilds();
        // Children whose names contain the same marker are skipped, and every other child follows
        // row 0 in order.
        for (NetCity city : cchilds) {
            if (city.getName().contains("市辖")) {
                continue;
            }
            cityArrayList.add(city);
        }

        listView.setAdapter(new CommonAdapter<NetCity>(mContext, R.layout.item_add_city, cityArrayList) {
            @Override
            protected void convert(ViewHolder holder, NetCity city, int position) {
                // The first row's label column shows the province, and every later row shows row
                // 0's name, so the children appear under their parent entry.
                if (position == 0) {
                    holder.setText(R.id.tv_item_country_name, province);
                } else {
                    holder.setText(R.id.tv_item_country_name, cityArrayList.get(0).getName());
                }
                holder.setText(R.id.tv_item_city_name, city.getName());
            }
        });
    }

    @Override
    public void onQueryCityFaild(String errorMsg) {
        // The grid stays hidden after a failure and returns when the search field is cleared.
        progress.setVisibility(View.GONE);
        showLongToast(errorMsg);
    }
}
