/*
 * Shows one city's weather on a scrolling screen: current conditions, the next two days, hourly
 * and daily temperature charts, wind, a grid of index tiles and an air-quality gauge.
 * onViewCreated first draws any cached JSON kept in shared preferences under the city name.
 * lazyLoad, pull-to-refresh or updateWeather then ask the presenter for fresh data.
 * onGetWeatherSuccess redraws the screen, re-caches the data under the same key and broadcasts a
 * widget update. The latest HeWeather5 stays in a field so that the suggestion popup, the speech
 * button and the scroll-driven background swap work from the same data.
 */
package com.weather.now.nowweather.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.weather.now.nowweather.R;
import com.weather.now.nowweather.base.MvpBaseFragment;
import com.weather.now.nowweather.beans.city.WeatherCity;
import com.weather.now.nowweather.beans.weather.City;
import com.weather.now.nowweather.beans.weather.Daily_forecast;
import com.weather.now.nowweather.beans.weather.Exponential;
import com.weather.now.nowweather.beans.weather.HeWeather5;
import com.weather.now.nowweather.beans.weather.Hourly_forecast;
import com.weather.now.nowweather.beans.weather.Wind;
import com.weather.now.nowweather.bus.OnScrollEvent;
import com.weather.now.nowweather.constants.Constants;
import com.weather.now.nowweather.constants.SharedPreferencesKey;
import com.weather.now.nowweather.manager.CityManager;
import com.weather.now.nowweather.manager.SpeechManger;
import com.weather.now.nowweather.manager.WeatherResManager;
import com.weather.now.nowweather.presenter.WeatherPresenter;
import com.weather.now.nowweather.utils.CalendarUtils;
import com.weather.now.nowweather.utils.DisplayUtils;
import com.weather.now.nowweather.utils.ListUtils;
import com.weather.now.nowweather.utils.LogUtils;
import com.weather.now.nowweather.utils.SPUtils;
import com.weather.now.nowweather.utils.TimeUtils;
import com.weather.now.nowweather.view.WeatherView;
import com.weather.now.nowweather.widget.MyScrollVview;
import com.weather.now.nowweather.widget.ObservableHorizontal;
import com.weather.now.nowweather.widget.SemicircleProgress;
import com.weather.now.nowweather.widget.SpaceItemDecoration;
import com.weather.now.nowweather.widget.SuggestionPopwindow;
import com.weather.now.nowweather.widget.WeatherChartView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The presenter reports back through the WeatherView callbacks (start, success, failure).
 * SwipeRefreshLayout calls onRefresh, and MyScrollVview calls onScrollChanged once onViewCreated
 * has registered this fragment as its listener.
 */
public class WeatherFragment extends MvpBaseFragment<WeatherView, WeatherPresenter> implements WeatherView, SwipeRefreshLayout.OnRefreshListener, MyScrollVview.ScrollViewListener {

    @BindView(R.id.horizontal_hour)
    ObservableHorizontal horizontal_hour;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_weather)
    TextView tv_weather;
    @BindView(R.id.tv_temp)
    TextView tv_temp;
    @BindView(R.id.tv_rain_percent)
    TextView tv_rain_percent;
    @BindView(R.id.tv_temp_max_and_min)
    TextView tv_temp_max_and_min;
    @BindView(R.id.tv_air)
    TextView tv_air;
    @BindView(R.id.tv_update_time)
    TextView tv_update_time;
    @BindView(R.id.ad_layout)
    FrameLayout ad_layout;
    @BindView(R.id.rcy_daily)
    RecyclerView rcy_daily;

    @BindView(R.id.iv_tomorrow_icon)
    ImageView iv_tomorrow_icon;
    @BindView(R.id.tv_tomorrow_weather)
    TextView tv_tomorrow_weather;
    @BindView(R.id.tv_tomorrow_rain)
    TextView tv_tomorrow_rain;
    @BindView(R.id.tv_tomorrow_max_weather)
    TextView tv_tomorrow_max_weather;

    @BindView(R.id.iv_acquired_icon)
    ImageView iv_acquired_icon;
    @BindView(R.id.tv_acquired_weather)
    TextView tv_acquired_weather;
    @BindView(R.id.tv_acquired_rain)
    TextView tv_acquired_rain;
    @BindView(R.id.tv_acquired_max_weather)
    TextView tv_acquired_max_weather;

    @BindView(R.id.rcy_hour_time)
    RecyclerView rcy_hour_time;
    @BindView(R.id.rcy_hour)
    RecyclerView rcy_hour;

    @BindView(R.id.weather_view)
    WeatherChartView weather_view;


    @BindView(R.id.rcy_wind)
    RecyclerView rcy_wind;

    @BindView(R.id.rcy_zhishu)
    RecyclerView rcy_zhishu;

    @BindView(R.id.weather_daily_max_view)
    WeatherChartView weather_daily_max_view;
    @BindView(R.id.weather_daily_min_view)
    WeatherChartView weather_daily_min_view;

    @BindView(R.id.layout_weather_content_root)
    LinearLayout layout_weather_content_root;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rlv_suggest)
    RelativeLayout rlv_suggest;

    @BindView(R.id.tv_pm25)
    TextView tv_pm25;
    @BindView(R.id.tv_pm10)
    TextView tv_pm10;
    @BindView(R.id.tv_no2)
    TextView tv_no2;
    @BindView(R.id.tv_so2)
    TextView tv_so2;
    @BindView(R.id.air_progress)
    SemicircleProgress air_progress;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.ll_details_layout)
    LinearLayout ll_details_layout;
    @BindView(R.id.my_scrollview)
    MyScrollVview my_scrollview;
    /**
     * Created on the first suggestion click and reused for later clicks; only its data is replaced
     * each time.
     */
    private SuggestionPopwindow suggestionPop;
    /**
     * Kept separately from the base class so that onRefresh and updateWeather can null-check it.
     * It is set in onAttach, which runs before any view or lazy-load callback.
     */
    private WeatherPresenter weatherPresenter;
    /**
     * Read from the arguments in lazyLoad. While it is true, lazyLoad skips the automatic fetch.
     */
    private boolean isLocation;
    private float detailsScale = Constants.DEFAULT_WEATHER_DETAILS_SCALE;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        weatherPresenter = createPresenter();
    }

    /**
     * 初始化View
     *
     * @param view               view
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the base fragment reuses an already inflated root view, the setup below has already
        // run. Repeating it would reload the cache and register the listeners a second time.
        if (hasRootView) {
            return;
        }
        ad_layout.removeAllViews();
        rcy_hour.setNestedScrollingEnabled(false);

        // 固定天气主界面高度
        ViewGroup.LayoutParams layoutParams = layout_weather_content_root.getLayoutParams();
        // The 560dp fallback height is replaced on the next line anyway; the null case only needs
        // a params object to exist.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(mContext, 560));
        }
        // Makes the main block screen height minus 100dp tall. On an 800dp-tall screen, for
        // example, the first page is 700dp and the detail sections start below it.
        layoutParams.height = DisplayUtils.getScreenHeight(mContext) - DisplayUtils.dp2px(mContext, 100);
        layout_weather_content_root.setLayoutParams(layoutParams);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.blue));
        // Nested scrolling is turned off so that the pull gesture only fires at the top of the
        // outer scroll view.
        refreshLayout.setNestedScrollingEnabled(false);
        refreshLayout.setOnRefreshListener(this);

        // 温度折线图显示8个item
        weather_view.setItemCount(8);
        // Added once here: every loadWeather would add another and widen the grid's spacing.
        rcy_zhishu.addItemDecoration(new SpaceItemDecoration(mContext, DisplayUtils.dp2px(mContext, 8)));
        // getCity falls back to the fragment arguments, because lazyLoad has not run yet and the
        // city field may still be empty.
        String city = getCity();
        my_scrollview.setScrollViewListener(this);

        // 先显示本地缓存天气
        if (!TextUtils.isEmpty(city)) {
            // The key is the city name itself, the same key onGetWeatherSuccess writes to. A city
            // that has never loaded has no cache and shows the bare layout until the fetch
            // returns.
            String weatherString = SPUtils.getString(city, null);
            if (!TextUtils.isEmpty(weatherString)) {
                Gson gson = new Gson();
                HeWeather5 heWeather = gson.fromJson(weatherString, HeWeather5.class);
                if (heWeather != null) {
                    loadWeather(heWeather);
                }
            }
        }
    }


    @NonNull
    @Override
    public WeatherPresenter createPresenter() {
        return new WeatherPresenter(this);
    }

    @Override
    protected void lazyLoad() {
        // Any city passed in the arguments replaces whatever updateWeather set earlier.
        if (getArguments() != null) {
            city = getArguments().getString(Constants.BUNDLE_CITY);
            isLocation = getArguments().getBoolean(Constants.IS_LOCATION_CITY, false);
        }
        // A location city is left to be fetched elsewhere, through updateWeather or onRefresh, so
        // no request is made here.
        if (isLocation) {
            return;
        }
        // When the arguments name no city, the default city is both shown and fetched.
        if (TextUtils.isEmpty(city)) {
            city = Constants.DEFAULT_CITY;
        }
        weatherPresenter.getWeatherInfo(city);
    }

    @Override
    public void onGetWeatherStart() {
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void onGetWeatherSuccess(HeWeather5 heWeather5) {
        // The spinner stops even when the result is null; in that case the previous data stays on
        // screen.
        refreshLayout.setRefreshing(false);
        if (heWeather5 != null) {
            // The time is stored before loadWeather, because loadBaseWeatherInfo reads
            // LAST_UPDATE_TIME to fill the "更新于" label. The label therefore shows this fetch's
            // time, not the previous one.
            SPUtils.putLong(SharedPreferencesKey.LAST_UPDATE_TIME, System.currentTimeMillis());
            loadWeather(heWeather5);
            // 存入缓存
            Gson gson = new Gson();
            String weather = gson.toJson(heWeather5);
            // Overwrites the cache entry for the current city, so the next onViewCreated shows
            // this result first.
            SPUtils.putString(city, weather);
            // 默认小部件显示第一个城市
            String defaultWidgetCity = SPUtils.getString(SharedPreferencesKey.DEFAULT_WIDGET_CITY, null);
            // Only the first city that loads successfully becomes the widget city; later cities
            // never replace an existing choice.
            if (defaultWidgetCity == null) {
                SPUtils.putString(SharedPreferencesKey.DEFAULT_WIDGET_CITY, city);
            }
            // setPackage limits the broadcast to receivers inside this app's own package.
            mContext.sendBroadcast(new Intent(Constants.ACTION_UPDATE_WIDGET).setPackage(mContext.getPackageName()));
        }
    }

    @Override
    public void onGetWeatherFaild(String message) {
        // Only the spinner changes; cached or earlier data stays visible and the message is not
        // shown.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        if (weatherPresenter != null) {
            weatherPresenter.getWeatherInfo(city);
        }
        // If no location city is recorded, the city being refreshed is stored in its place through
        // insertCityAndInit. Once a location city exists, this branch no longer inserts anything.
        if (CityManager.getInstance().queryOneCityByLocation() == null) {
            WeatherCity weatherCity = new WeatherCity();
            weatherCity.setCityName(city);
            CityManager.getInstance().insertCityAndInit(weatherCity);
        }
    }

    /**
     * Null until the first cache read or fetch succeeds; onClick and onScrollChanged check for
     * null before using it.
     */
    private HeWeather5 weather;

    /**
     * weather is assigned first so that onClick and onScrollChanged use the latest data. Every
     * step assumes non-null now and daily forecast data, and at least one daily entry. A missing
     * part throws and stops the remaining steps. Smaller cities come without aqi: the air texts
     * then read "--" and the gauge stays empty.
     */
    private void loadWeather(HeWeather5 heWeather5) {
        weather = heWeather5;
        loadBaseWeatherInfo(heWeather5);
        loadFutureWeatherInfo(heWeather5.getDaily_forecast());
        loadHourWeather(heWeather5.getHourly_forecast());
        loadDailyWeather(heWeather5.getDaily_forecast());
        loadExponential(heWeather5);
        if (heWeather5.getAqi() != null) {
            loadAirQuality(heWeather5.getAqi().getCity());
        }
    }

    @SuppressLint("SetTextI18n")
    private void loadBaseWeatherInfo(HeWeather5 heWeather5) {
        // Shows the fragment's city field rather than a name from the response, so the label
        // matches the cache key.
        tv_city.setText(city);
        tv_weather.setText(heWeather5.getNow().getCond().getTxt());
        tv_temp.setText(heWeather5.getNow().getTmp());
        // Index 0 of the daily forecast is taken as today for both the rain chance and the min/max
        // range.
        tv_rain_percent.setText(heWeather5.getDaily_forecast().get(0).getPop() + "%");
        tv_temp_max_and_min.setText(heWeather5.getDaily_forecast().get(0).getTmp().getMin() + "° / " + heWeather5.getDaily_forecast().get(0).getTmp().getMax() + "°");
        String qlty = heWeather5.getAqi() == null ? "--" : heWeather5.getAqi().getCity().getQlty();
        // Labels of four or more characters are cut to their first two. A two-character label, or
        // the "--" used when there is no aqi, is shown unchanged.
        if (qlty.length() >= 4) {
            qlty = qlty.substring(0, 2);
        }
        tv_air.setText(qlty);
        long updateTime = SPUtils.getLong(SharedPreferencesKey.LAST_UPDATE_TIME, 0);
        LogUtils.i(updateTime + "updateTime ");
        // Zero means no fetch has ever been stored, for example on first launch from a cache-free
        // state. The current time is shown instead.
        if (updateTime <= 0) {
            updateTime = System.currentTimeMillis();
        }

        tv_update_time.setText("更新于 " + CalendarUtils.getSemanticDate(updateTime) + TimeUtils.formatTime("HH:mm", updateTime));
        // Sets the unblurred background for the current conditions; onScrollChanged switches
        // between this and the blurred version.
        my_scrollview.setBackgroundResource(WeatherResManager.getMainBgFromNow(heWeather5.getNow()));

    }

    @SuppressLint("SetTextI18n")
    private void loadFutureWeatherInfo(List<Daily_forecast> daily_forecastBeanList) {
        // Fewer than three days leaves both cards showing whatever was bound before, or the layout
        // defaults.
        if (!ListUtils.isEmpty(daily_forecastBeanList) && daily_forecastBeanList.size() >= 3) {
            // 明天
            Daily_forecast daily_forecastBeanTomorrow = daily_forecastBeanList.get(1);
            // 后天
            Daily_forecast daily_forecastBeanAcquired = daily_forecastBeanList.get(2);
            tv_tomorrow_rain.setText(daily_forecastBeanTomorrow.getPop() + "%");
            iv_tomorrow_icon.setImageResource(WeatherResManager.getGrayWeatherIcon(daily_forecastBeanTomorrow.getCond().getTxt_d()));
            tv_tomorrow_max_weather.setText(daily_forecastBeanTomorrow.getTmp().getMin() + "℃ ~ " + daily_forecastBeanTomorrow.getTmp().getMax() + "℃");
            tv_tomorrow_weather.setText(daily_forecastBeanTomorrow.getCond().getTxt_d());
            tv_acquired_rain.setText(daily_forecastBeanAcquired.getPop() + "%");
            iv_acquired_icon.setImageResource(WeatherResManager.getGrayWeatherIcon(daily_forecastBeanAcquired.getCond().getTxt_d()));
            tv_acquired_max_weather.setText(daily_forecastBeanAcquired.getTmp().getMin() + "℃ ~ " + daily_forecastBeanAcquired.getTmp().getMax() + "℃");
            tv_acquired_weather.setText(daily_forecastBeanAcquired.getCond().getTxt_d());
        }
    }

    private static final int STATE_NORMAL = 0;
    private static final int STATE_RECYCLERVIEW = 1;
    private static final int STATE_HORIZONTAL = 2;
    private int hourScrollState;

    private void loadHourWeather(List<Hourly_forecast> hourly_forecastBeanList) {
        // With fewer than two hours, the hourly row, time row and chart all keep their earlier
        // content.
        if (!ListUtils.isEmpty(hourly_forecastBeanList) && hourly_forecastBeanList.size() >= 2) {
            // 小时天气
            LinearLayoutManager hourLayoutManager = new LinearLayoutManager(mContext);
            hourLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rcy_hour.setLayoutManager(hourLayoutManager);
            // The icon row and the time row below are bound to the same list, so the same position
            // in each refers to the same hour.
            rcy_hour.setAdapter(new CommonAdapter<Hourly_forecast>(mContext, R.layout.item_weather_hour, hourly_forecastBeanList) {
                @Override
                protected void convert(ViewHolder holder, Hourly_forecast hourly_forecastBean, int position) {
                    try {
                        holder.setImageResource(R.id.iv_item_hour_weather, WeatherResManager.getWhiteWeatherIcon(hourly_forecastBean.getCond().getTxt()));
                        holder.setText(R.id.tv_item_hour_cloud, hourly_forecastBean.getPop() + "%");
                        holder.setText(R.id.tv_item_hour_weather, hourly_forecastBean.getCond().getTxt());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // 小时时间
            LinearLayoutManager hourTimeLayoutManager = new LinearLayoutManager(mContext);
            hourTimeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rcy_hour_time.setLayoutManager(hourTimeLayoutManager);
            rcy_hour_time.setAdapter(new CommonAdapter<Hourly_forecast>(mContext, R.layout.item_hour_time, hourly_forecastBeanList) {
                @Override
                protected void convert(ViewHolder holder, Hourly_forecast hourly_forecastBean, int position) {
                    // Shows the text after the first space of the date, so a value like
                    // "yyyy-MM-dd HH:mm" is shown as just its HH:mm part. A date without a space
                    // throws ArrayIndexOutOfBoundsException here.
                    holder.setText(R.id.tv_hour_time, hourly_forecastBean.getDate().split(" ")[1]);
                }
            });
            List<Integer> temp = new ArrayList<>();
            for (Hourly_forecast hourly_forecastBean : hourly_forecastBeanList) {
                // The temperature must be an integer string. Anything else throws
                // NumberFormatException and stops the rest of loadWeather, because this loop is
                // outside the adapter's try block.
                temp.add(Integer.parseInt(hourly_forecastBean.getTmp()));
            }

            // Feeds the chart one value per hour; onViewCreated fixed its visible item count at
            // eight.
            weather_view.setItems(temp);
        }
    }

    /**
     * Unlike the hourly and two-day sections, there is no empty-list check. A null list throws at
     * the loop below.
     */
    private void loadDailyWeather(List<Daily_forecast> daily_forecastBeanList) {
        // 每日天气
        LinearLayoutManager dailyLayoutManager = new LinearLayoutManager(mContext);
        dailyLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcy_daily.setNestedScrollingEnabled(false);
        rcy_daily.setLayoutManager(dailyLayoutManager);
        rcy_daily.setAdapter(new CommonAdapter<Daily_forecast>(mContext, R.layout.item_dayily_weather, daily_forecastBeanList) {
            @Override
            protected void convert(ViewHolder holder, Daily_forecast daily_forecastBean, int position) {
                holder.setText(R.id.tv_daily_week, CalendarUtils.getDayOfWeek(daily_forecastBean.getDate()));
                // The date string is parsed back to a time and shown as MM/dd; the line above
                // turns the same string into the weekday.
                holder.setText(R.id.tv_daily_date, TimeUtils.formatTime("MM/dd", TimeUtils.parseTime(daily_forecastBean.getDate())));
                holder.setText(R.id.tv_daily_rain_percent, daily_forecastBean.getPop() + "%");
                holder.setText(R.id.tv_daily_weather, daily_forecastBean.getCond().getTxt_d());
                holder.setImageResource(R.id.iv_daily_weather_icon, WeatherResManager.getWhiteWeatherIcon(daily_forecastBean.getCond().getTxt_d()));
            }
        });

        List<Integer> tempMax = new ArrayList<>();
        List<Integer> tempMin = new ArrayList<>();
        List<Wind> winds = new ArrayList<>();
        // One loop fills all three lists, so index i in the max chart, the min chart and the wind
        // row always refers to the same day.
        for (Daily_forecast daily_forecastBean : daily_forecastBeanList) {
            tempMax.add(Integer.parseInt(daily_forecastBean.getTmp().getMax()));
            tempMin.add(Integer.parseInt(daily_forecastBean.getTmp().getMin()));
            winds.add(daily_forecastBean.getWind());
        }
        weather_daily_max_view.setItems(tempMax);
        weather_daily_min_view.setItems(tempMin);

        // 风向
        LinearLayoutManager windLayoutManager = new LinearLayoutManager(mContext);
        windLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcy_wind.setLayoutManager(windLayoutManager);
        rcy_wind.setAdapter(new CommonAdapter<Wind>(mContext, R.layout.item_wind, winds) {
            @Override
            protected void convert(ViewHolder holder, Wind wind, int position) {
                holder.setText(R.id.tv_wind_orientation, wind.getDir());
                // Appends "级" to the wind scale value, the unit shown under each day.
                holder.setText(R.id.tv_wind, wind.getSc() + "级");
            }
        });
    }

    private void loadExponential(HeWeather5 heWeather5) {
        // 指数
        List<Exponential> exponentialList = new ArrayList<>();
        // Without aqi, the PM2.5 and air tiles read "--", and the μg/m3 unit is dropped as well.
        Exponential exponentialPm = new Exponential(R.drawable.pm, "PM2.5", heWeather5.getAqi() == null ? "--" : heWeather5.getAqi().getCity().getPm25() + "μg/m3");
        Exponential exponentialAir = new Exponential(R.drawable.air_quality_48, "空气", heWeather5.getAqi() == null ? "--" : heWeather5.getAqi().getCity().getQlty());
        // Sunrise and sunset come from today's entry, index 0 of the daily forecast.
        Exponential exponentialSr = new Exponential(R.drawable.sun_raise, "日出", heWeather5.getDaily_forecast().get(0).getAstro().getSr());
        Exponential exponentialSs = new Exponential(R.drawable.sun_down, "日落", heWeather5.getDaily_forecast().get(0).getAstro().getSs());
        Exponential exponentialWs = new Exponential(R.drawable.wind_speed, "风速", heWeather5.getNow().getWind().getSpd() + "km/h");
        Exponential exponentialWd = new Exponential(R.drawable.wind_ortation, "风向", heWeather5.getNow().getWind().getDir());
        Exponential exponentialHum = new Exponential(R.drawable.humidity, "湿度", heWeather5.getNow().getHum() + "%");
        Exponential exponentialPres = new Exponential(R.drawable.pressure, "气压", heWeather5.getNow().getPres() + "hpa");
        exponentialList.add(exponentialPm);
        exponentialList.add(exponentialAir);
        exponentialList.add(exponentialSr);
        exponentialList.add(exponentialSs);
        exponentialList.add(exponentialWs);
        exponentialList.add(exponentialWd);
        exponentialList.add(exponentialHum);
        exponentialList.add(exponentialPres);
        // The eight tiles fill a four-column grid in two rows: PM2.5, air, sunrise, sunset, then
        // wind speed, wind direction, humidity, pressure. The spacing decoration was added once in
        // onViewCreated and is kept across reloads.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        rcy_zhishu.setLayoutManager(gridLayoutManager);
        rcy_zhishu.setAdapter(new CommonAdapter<Exponential>(mContext, R.layout.item_exponential, exponentialList) {
            @Override
            protected void convert(ViewHolder holder, Exponential exponential, int position) {
                holder.setImageResource(R.id.iv_exponential_icon, exponential.getDrawable());
                holder.setText(R.id.tv_exponential_des, exponential.getDes());
                holder.setText(R.id.tv_exponential_info, exponential.getInfo());
            }
        });
    }

    private void loadAirQuality(City city) {
        // The aqi string must parse as an integer, or NumberFormatException ends this method
        // before the gauge and pollutant texts are set.
        Integer aqi = Integer.parseInt(city.getAqi());
        // The gauge scale runs from zero to 300, so an aqi of 150 fills half the arc.
        air_progress.setSesameValues(aqi, 300);
        air_progress.setTitle(city.getQlty());
        // Colour bands: up to 100 is green, 101 to 150 is orange, anything higher is red. For
        // example, 120 is orange and 180 is red.
        if (aqi <= 100) {
            air_progress.setFrontLineColor(getResources().getColor(R.color.green));
        } else if (aqi >= 101 && aqi <= 150) {
            air_progress.setFrontLineColor(getResources().getColor(R.color.orange));
        } else {
            air_progress.setFrontLineColor(getResources().getColor(R.color.red));
        }
        // The raw aqi string is shown under the title, so the number matches the API text exactly.
        air_progress.setSubTile(city.getAqi());
        tv_pm10.setText("PM10    " + city.getPm10());
        tv_pm25.setText("PM2.5    " + city.getPm25());
        tv_no2.setText("NO₂    " + city.getNo2());
        tv_so2.setText("SO₂    " + city.getSo2());
    }

    @OnClick({R.id.rlv_suggest, R.id.rlv_voice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlv_suggest:
                if (weather != null) {
                    if (suggestionPop == null) {
                        suggestionPop = new SuggestionPopwindow(mContext);
                    }
                    // Passes the suggestions, today's rain chance as an integer and the aqi city
                    // block, or null when the response has none. The pop string must parse as an
                    // integer.
                    suggestionPop.setData(weather.getSuggestion(), Integer.parseInt(weather.getDaily_forecast().get(0).getPop()), weather.getAqi() == null ? null : weather.getAqi().getCity());
                    suggestionPop.show();
                }
                break;
            case R.id.rlv_voice:
                if (weather != null) {
                    // Two phrases are spoken in order: the city from the basic block with today's
                    // condition, then today's min-to-max temperature in Celsius.
                    String[] speeches = new String[]{weather.getBasic().getCity() + "今天天气" + weather.getNow().getCond().getTxt(),
                            "气温" + weather.getDaily_forecast().get(0).getTmp().getMin() + "到" + weather.getDaily_forecast().get(0).getTmp().getMax() + "摄氏度"};
                    SpeechManger.getInstance(mContext).speech(speeches);
                }
                break;
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_weather;
    }


    /**
     * Only reads the arguments while the field is empty, so a city set by updateWeather or
     * lazyLoad wins. Returns null if neither has set one.
     */
    public String getCity() {
        if (TextUtils.isEmpty(city)) {
            if (getArguments() != null) {
                city = getArguments().getString(Constants.BUNDLE_CITY);
            }
        }
        return city;
    }

    /**
     * Replaces the city and fetches it. On success, the result is cached under this new name and
     * shown in the city label.
     */
    public void updateWeather(String city) {
        this.city = city;
        if (weatherPresenter != null) {
            weatherPresenter.getWeatherInfo(city);
        }
    }

    /**
     * The city key shared by the label, the cache read and write, the widget default and every
     * presenter request.
     */
    private String city;

    public boolean isLocation() {
        return isLocation;
    }

    /**
     * The scroll offset at which the background was last switched. It changes only when a switch
     * happens, not on every scroll tick.
     */
    private int lastY;

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // 设置全局滚动变色
        int scaledTouchSlop = DisplayUtils.dp2px(mContext, 24);
        // Suppose 24dp comes to 72px and lastY is 0. An offset of 50 is ignored, 80 blurs the
        // background and sets lastY to 80, and a later return to 0 is 80 away, so it restores the
        // normal background.
        if (Math.abs(t - lastY) < scaledTouchSlop) {// 由于t变化频繁,在此判断既可以保证流畅性,也可以控制频繁处理
            return;
        }
        if (t >= scaledTouchSlop) {// 模糊背景
            // Posts the blurred state on EventBus so subscribers elsewhere can follow the same
            // scroll state. It is posted even when no weather has loaded yet.
            EventBus.getDefault().post(new OnScrollEvent(true));
            if (weather != null) {
                my_scrollview.setBackgroundResource(WeatherResManager.getMainBlurBgFromNow(weather.getNow()));
            }
            lastY = t;
        } else {//恢复原状
            // Also reached when a scroll of at least the threshold ends below 24dp, for example
            // moving from 80 back to 5. This restores the normal background and posts the false
            // state.
            EventBus.getDefault().post(new OnScrollEvent(false));
            if (weather != null) {
                my_scrollview.setBackgroundResource(WeatherResManager.getMainBgFromNow(weather.getNow()));
            }
            lastY = t;
        }

    }
}
