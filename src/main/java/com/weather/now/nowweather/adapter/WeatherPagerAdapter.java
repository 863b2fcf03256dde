package com.weather.now.nowweather.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.weather.now.nowweather.fragment.WeatherFragment;

import java.util.List;

/**
 * One page per fragment of the list. A fragment removed from the list loses its page on the next
 * notifyDataSetChanged.
 */
public class WeatherPagerAdapter extends FragmentStatePagerAdapter {

    private List<WeatherFragment> fragments;

    public WeatherPagerAdapter(FragmentManager fm, List<WeatherFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        int index = fragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }
}
