/*
 * Binds the views of a WeatherFragment layout into the fragment's fields and wires two click
 * listeners to its onClick method, then undoes all of it on unbind. The constructor looks up each
 * id under the given source view, casts it to the field's type and stores it on the target. unbind
 * later nulls those same fields and detaches the listeners. The object keeps the target plus the
 * two clickable views so unbind can still reach them. Construct it on the UI thread once the
 * layout is inflated, and call unbind at most once.
 */
package com.weather.now.nowweather.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weather.now.nowweather.R;
import com.weather.now.nowweather.widget.MyScrollVview;
import com.weather.now.nowweather.widget.ObservableHorizontal;
import com.weather.now.nowweather.widget.SemicircleProgress;
import com.weather.now.nowweather.widget.WeatherChartView;

public class WeatherFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private WeatherFragment target;

  /**
   * Kept only so unbind can remove the click listener placed on the suggest view.
   */
  private View rlvSuggestView;

  /**
   * Kept only for unbind; the voice view is never stored on the fragment itself.
   */
  private View rlvVoiceView;

  /**
   * Every lookup here is required. If an id is absent under source, or the view has another type,
   * the ButterKnife helper throws and names the quoted field in its message, so the layout and
   * these ids must stay in step.
   */
  @UiThread
  public WeatherFragment_ViewBinding(final WeatherFragment target, View source) {
    this.target = target;

    // Scratch variable reused for the two views that also get listeners; it is unrelated to the
    // fragment's own field named view.
    View view;
    target.my_scrollview = Utils.findRequiredViewAsType(source, R.id.my_scrollview, "field 'my_scrollview'", MyScrollVview.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_weather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tv_weather'", TextView.class);
    target.tv_temp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tv_temp'", TextView.class);
    target.tv_rain_percent = Utils.findRequiredViewAsType(source, R.id.tv_rain_percent, "field 'tv_rain_percent'", TextView.class);
    target.tv_temp_max_and_min = Utils.findRequiredViewAsType(source, R.id.tv_temp_max_and_min, "field 'tv_temp_max_and_min'", TextView.class);
    target.tv_air = Utils.findRequiredViewAsType(source, R.id.tv_air, "field 'tv_air'", TextView.class);
    target.tv_update_time = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tv_update_time'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.layout_weather_content_root = Utils.findRequiredViewAsType(source, R.id.layout_weather_content_root, "field 'layout_weather_content_root'", LinearLayout.class);
    target.ll_details_layout = Utils.findRequiredViewAsType(source, R.id.ll_details_layout, "field 'll_details_layout'", LinearLayout.class);
    target.tv_tomorrow_rain = Utils.findRequiredViewAsType(source, R.id.tv_tomorrow_rain, "field 'tv_tomorrow_rain'", TextView.class);
    target.iv_tomorrow_icon = Utils.findRequiredViewAsType(source, R.id.iv_tomorrow_icon, "field 'iv_tomorrow_icon'", ImageView.class);
    target.tv_tomorrow_max_weather = Utils.findRequiredViewAsType(source, R.id.tv_tomorrow_max_weather, "field 'tv_tomorrow_max_weather'", TextView.class);
    target.tv_tomorrow_weather = Utils.findRequiredViewAsType(source, R.id.tv_tomorrow_weather, "field 'tv_tomorrow_weather'", TextView.class);
    target.tv_acquired_rain = Utils.findRequiredViewAsType(source, R.id.tv_acquired_rain, "field 'tv_acquired_rain'", TextView.class);
    target.iv_acquired_icon = Utils.findRequiredViewAsType(source, R.id.iv_acquired_icon, "field 'iv_acquired_icon'", ImageView.class);
    target.tv_acquired_max_weather = Utils.findRequiredViewAsType(source, R.id.tv_acquired_max_weather, "field 'tv_acquired_max_weather'", TextView.class);
    target.tv_acquired_weather = Utils.findRequiredViewAsType(source, R.id.tv_acquired_weather, "field 'tv_acquired_weather'", TextView.class);
    target.weather_view = Utils.findRequiredViewAsType(source, R.id.weather_view, "field 'weather_view'", WeatherChartView.class);
    target.rcy_hour = Utils.findRequiredViewAsType(source, R.id.rcy_hour, "field 'rcy_hour'", RecyclerView.class);
    target.rcy_hour_time = Utils.findRequiredViewAsType(source, R.id.rcy_hour_time, "field 'rcy_hour_time'", RecyclerView.class);
    target.horizontal_hour = Utils.findRequiredViewAsType(source, R.id.horizontal_hour, "field 'horizontal_hour'", ObservableHorizontal.class);
    target.rcy_daily = Utils.findRequiredViewAsType(source, R.id.rcy_daily, "field 'rcy_daily'", RecyclerView.class);
    target.weather_daily_max_view = Utils.findRequiredViewAsType(source, R.id.weather_daily_max_view, "field 'weather_daily_max_view'", WeatherChartView.class);
    target.weather_daily_min_view = Utils.findRequiredViewAsType(source, R.id.weather_daily_min_view, "field 'weather_daily_min_view'", WeatherChartView.class);
    target.rcy_wind = Utils.findRequiredViewAsType(source, R.id.rcy_wind, "field 'rcy_wind'", RecyclerView.class);
    target.rcy_zhishu = Utils.findRequiredViewAsType(source, R.id.rcy_zhishu, "field 'rcy_zhishu'", RecyclerView.class);
    // The suggest view is both a fragment field and clickable, so it is found once, then cast
    // separately, and that same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.rlv_suggest, "field 'rlv_suggest' and method 'onClick'");
    target.rlv_suggest = Utils.castView(view, R.id.rlv_suggest, "field 'rlv_suggest'", RelativeLayout.class);
    rlvSuggestView = view;
    // ButterKnife's debouncing listener ignores clicks until the main thread re-enables it after
    // the previous click, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views route to this one onClick, which must tell them apart by the view
        // it is passed.
        target.onClick(p0);
      }
    });
    target.air_progress = Utils.findRequiredViewAsType(source, R.id.air_progress, "field 'air_progress'", SemicircleProgress.class);
    target.tv_pm10 = Utils.findRequiredViewAsType(source, R.id.tv_pm10, "field 'tv_pm10'", TextView.class);
    target.tv_pm25 = Utils.findRequiredViewAsType(source, R.id.tv_pm25, "field 'tv_pm25'", TextView.class);
    target.tv_no2 = Utils.findRequiredViewAsType(source, R.id.tv_no2, "field 'tv_no2'", TextView.class);
    target.tv_so2 = Utils.findRequiredViewAsType(source, R.id.tv_so2, "field 'tv_so2'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.ad_layout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'ad_layout'", FrameLayout.class);
    // The voice view has no fragment field; only its click is bound, so it is found but never
    // cast.
    view = Utils.findRequiredView(source, R.id.rlv_voice, "method 'onClick'");
    rlvVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears target before anything else, so a second call throws instead of working on an already
   * released fragment. After it returns, the fragment holds no reference to any view found in the
   * constructor.
   */
  @Override
  @CallSuper
  public void unbind() {
    WeatherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_scrollview = null;
    target.tv_city = null;
    target.tv_weather = null;
    target.tv_temp = null;
    target.tv_rain_percent = null;
    target.tv_temp_max_and_min = null;
    target.tv_air = null;
    target.tv_update_time = null;
    target.refreshLayout = null;
    target.layout_weather_content_root = null;
    target.ll_details_layout = null;
    target.tv_tomorrow_rain = null;
    target.iv_tomorrow_icon = null;
    target.tv_tomorrow_max_weather = null;
    target.tv_tomorrow_weather = null;
    target.tv_acquired_rain = null;
    target.iv_acquired_icon = null;
    target.tv_acquired_max_weather = null;
    target.tv_acquired_weather = null;
    target.weather_view = null;
    target.rcy_hour = null;
    target.rcy_hour_time = null;
    target.horizontal_hour = null;
    target.rcy_daily = null;
    target.weather_daily_max_view = null;
    target.weather_daily_min_view = null;
    target.rcy_wind = null;
    target.rcy_zhishu = null;
    target.rlv_suggest = null;
    target.air_progress = null;
    target.tv_pm10 = null;
    target.tv_pm25 = null;
    target.tv_no2 = null;
    target.tv_so2 = null;
    target.view = null;
    target.ad_layout = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the fragment; the stored views are then dropped too.
    rlvSuggestView.setOnClickListener(null);
    rlvSuggestView = null;
    rlvVoiceView.setOnClickListener(null);
    rlvVoiceView = null;
  }
}
