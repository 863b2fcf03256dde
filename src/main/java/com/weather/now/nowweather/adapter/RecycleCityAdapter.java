/*
 * Fills each row with the city's name and, only for the location city, a fixed label. Other rows
 * get an empty string, so a recycled row never keeps an old label.
 */
package com.weather.now.nowweather.adapter;

import android.content.Context;

import com.weather.now.nowweather.R;
import com.weather.now.nowweather.beans.city.WeatherCity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * The saved cities of the city management list, the location city marked.
 */
public class RecycleCityAdapter extends CommonAdapter<WeatherCity> {

    public RecycleCityAdapter(Context context, int layoutId, List<WeatherCity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, WeatherCity city, int position) {
        holder.setText(R.id.tv_item_city_name, city.getCityName());
        holder.setText(R.id.tv_item_city_location, city.getIsLocationAddress() ? "定位" : "");
    }
}
