/*
 * Shows one WeatherFragment page per stored city in a ViewPager with a dot indicator, then asks
 * LocationPresenter for the device's city. Location callbacks refresh the location page and keep
 * one stored location city in CityManager, or offer to add a city by hand when locating fails.
 * EventBus events add, delete or jump to pages and hide or show the head bar, and each change
 * keeps the fragments list, the adapter and the indicator dots in step. A back press may first
 * show a one-time rating dialog instead of leaving.
 */
package com.weather.now.nowweather.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.amap.api.location.AMapLocation;
import com.weather.now.nowweather.R;
import com.weather.now.nowweather.adapter.WeatherPagerAdapter;
import com.weather.now.nowweather.base.MvpBaseActivity;
import com.weather.now.nowweather.beans.city.WeatherCity;
import com.weather.now.nowweather.bus.CityChangedEvent;
import com.weather.now.nowweather.bus.OnScrollEvent;
import com.weather.now.nowweather.constants.Constants;
import com.weather.now.nowweather.constants.SharedPreferencesKey;
import com.weather.now.nowweather.fragment.WeatherFragment;
import com.weather.now.nowweather.manager.CityManager;
import com.weather.now.nowweather.presenter.AddressPresenter;
import com.weather.now.nowweather.presenter.LocationPresenter;
import com.weather.now.nowweather.utils.ListUtils;
import com.weather.now.nowweather.utils.MarketUtils;
import com.weather.now.nowweather.utils.SPUtils;
import com.weather.now.nowweather.view.LocationView;
import com.weather.now.nowweather.widget.PublicDialog;
import com.weather.now.nowweather.widget.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends MvpBaseActivity<LocationView, LocationPresenter>
        implements LocationView {
    @BindView(R.id.rlv_head_root)
    RelativeLayout rlv_head_root;
    @BindView(R.id.iv_start_location)
    ImageView iv_start_location;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.ll_indicator)
    LinearLayout ll_indicator;
    @BindView(R.id.ll_indicator_layout)
    LinearLayout ll_indicator_layout;
    @BindView(R.id.iv_location_icon)
    ImageView iv_location_icon;

    private LocationPresenter locationPresenter;
    private List<WeatherFragment> fragments;
    private WeatherFragment locationFragment;
    private CityManager cityManager;
    private WeatherPagerAdapter pagerAdapter;
    private String locationCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setSteepStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        ll_indicator_layout.setVisibility(View.VISIBLE);
        cityManager = CityManager.getInstance();
        fragments = new ArrayList<>();
        // initFragment runs before the location request so that fragments and locationFragment,
        // which the location callbacks read, are already filled.
        initFragment();
        locationPresenter = new LocationPresenter(this);
        locationPresenter.startLocation(this);
        registEventBus();
    }
    @NonNull
    @Override
    public LocationPresenter createPresenter() {
        return new LocationPresenter(this);
    }

    @Override
    public void onLocationStart() {
        showToast("定位中...");
        startLocationAnimation();
    }

    @Override
    public void onLocationSuccess(AMapLocation aMapLocation) {
        locationCity = aMapLocation.getCity();
        // The widget's default city is written only when none is stored yet, so an earlier choice
        // is kept.
        if(SPUtils.getString(SharedPreferencesKey.DEFAULT_WIDGET_CITY, null)==null)
            SPUtils.putString(SharedPreferencesKey.DEFAULT_WIDGET_CITY,locationCity);
        showToast("当前城市 " + locationCity);
        // Stops the spin that onLocationStart began.
        iv_start_location.clearAnimation();
        // locationFragment stays null when cities are stored but none of them is flagged as the
        // location address.
        if(locationFragment!=null)
            locationFragment.updateWeather(locationCity);
        // Keeps one stored location city: a new record when none exists, a rename saved again when
        // the located name differs, and no write when the name is unchanged.
        WeatherCity weatherCity = cityManager.queryOneCityByLocation();
        if(weatherCity==null){
            weatherCity = new WeatherCity();
            weatherCity.setCityName(locationCity);
            cityManager.insertCityAndInit(weatherCity);
        }else{
            if(!weatherCity.getCityName().equals(locationCity)){
                weatherCity.setCityName(locationCity);
                cityManager.insertCity(weatherCity);
            }
        }
    }
    /**
     * Holds the rating dialog so its click listener can dismiss it; onLocationFaild uses its own
     * local dialog instead.
     */
    PublicDialog publicDialog;
    @Override
    public void onLocationFaild(String errorMsg) {
        SPUtils.getLong(SharedPreferencesKey.LAST_SHOW_LOACATION_DIALOG_TIME,0);
        WeatherCity storedLocationCity = cityManager.queryOneCityByLocation();
        // With no stored location city the user is offered to add one by hand; otherwise the first
        // page reloads its own city.
        if(storedLocationCity==null) {
            final PublicDialog publicDialog = new PublicDialog(this);
            publicDialog
                    .setCanceledOnTouchOutside(false)
                    .setTitle("定位失败!")
                    .setContent("定位失败，是否手动添加城市?")
                    .setOkText("添加").setCancelText("取消")
                    .setOnClickButtonLisener(new PublicDialog.OnClickButtonLisener() {
                        @Override
                        public void onClick(int code) {
                            // Code 1 only closes the dialog; code 2 closes it and opens
                            // AddCityActivity with IS_ADD_LOCATION set true.
                            switch (code){
                                case 1:
                                    publicDialog.dismiss();
                                    break;
                                case 2:
                                    publicDialog.dismiss();
                                    Intent addAddress = new Intent(mContext, AddCityActivity.class);
                                    addAddress.putExtra(AddCityActivity.IS_ADD_LOCATION,true);
                                    startActivity(addAddress);
                                    break;
                            }
                        }
                    }).show();
            // Records when the dialog was shown.
            SPUtils.putLong(SharedPreferencesKey.LAST_SHOW_LOACATION_DIALOG_TIME,System.currentTimeMillis());
        }else {
            showToast("定位失败，使用默认城市定位!");
            if(!ListUtils.isEmpty(fragments)){
                fragments.get(0).updateWeather(fragments.get(0).getCity());
            }
        }
        // The spin stops in both branches.
        iv_start_location.clearAnimation();
    }
    /**
     * Spins the icon about its centre, 0 to 360 degrees every 1000 ms at a constant rate, until a
     * location callback cancels it.
     */
    private void startLocationAnimation() {
        RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        iv_start_location.startAnimation(animation);
    }
    /**
     * Builds one page per stored city in the order queryAllCity returns them, or, with none
     * stored, a single location page for Constants.DEFAULT_CITY. Either way fragments holds at
     * least one page afterwards, which the fragments.get(0) below needs.
     */
    private void initFragment() {
        List<WeatherCity> cityList = cityManager.queryAllCity();
        if(ListUtils.isEmpty(cityList)){
            WeatherFragment defaultFragment = getNewFragment(Constants.DEFAULT_CITY,true);
            fragments.add(defaultFragment);
            locationFragment = defaultFragment;
        }else {
            for(int i=0;i<cityList.size();i++){
                WeatherCity city = cityList.get(i);
                WeatherFragment fragment = getNewFragment(city.getCityName(),city.isLocationAddress());
                fragments.add(fragment);
                // If several cities are flagged as location addresses, the last one becomes
                // locationFragment.
                if(city.isLocationAddress())
                    locationFragment = fragment;
            }
        }
        pagerAdapter = new WeatherPagerAdapter(getSupportFragmentManager(),fragments);
        view_pager.setAdapter(pagerAdapter);
        // The indicator is given the page count now; later changes reach it only through
        // updateDot.
        viewPagerIndicator = new ViewPagerIndicator(mContext,view_pager,ll_indicator,fragments.size());
        view_pager.addOnPageChangeListener(viewPagerIndicator);
        // The first page is shown without a page change: mark it when it is the location page.
        iv_location_icon.setVisibility(fragments.get(0) == locationFragment ? View.VISIBLE : View.GONE);
    }
    /**
     * Hands the city and the location flag to the fragment through its arguments bundle.
     */
    private WeatherFragment getNewFragment(String city,boolean isLocationCity){
        WeatherFragment fragment = new WeatherFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Constants.BUNDLE_CITY,city);
        bundle.putBoolean(Constants.IS_LOCATION_CITY,isLocationCity);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Stores the city after all others: its order is one past the largest stored order, for
     * example 4 when the highest is 3.
     */
    private void addCity(String city, boolean isLocationAddress) {
        WeatherCity weatherCity = new WeatherCity();
        weatherCity.setCityName(city);
        weatherCity.setCreateTime(System.currentTimeMillis());
        weatherCity.setLocationAddress(isLocationAddress);
        weatherCity.setOrder(cityManager.queryMaxOrder()+1);
        cityManager.insertCity(weatherCity);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCityChangedEvent(CityChangedEvent event){
        switch (event.getOperation()){
            case CityChangedEvent.ADD_CITY:
                // A location city adds no page; the first page is reloaded with it and the city is
                // stored flagged as location.
                if(event.isLocation()){
                    fragments.get(0).updateWeather(event.getCity());
                    addCity(event.getCity(),true);
                }
                else{
                    WeatherFragment fragment = getNewFragment(event.getCity(),event.isLocation());
                    fragments.add(fragment);
                    pagerAdapter.notifyDataSetChanged();
                    // Moves to the new last page, for example index 3 after a fourth page is
                    // added.
                    view_pager.setCurrentItem(pagerAdapter.getCount()-1);
                    addCity(event.getCity(),false);
                    if(viewPagerIndicator!=null)
                        viewPagerIndicator.updateDot(fragments.size());
                }
                // Without a location page the widget city is left to the first loaded weather.
                if(SPUtils.getString(SharedPreferencesKey.DEFAULT_WIDGET_CITY,null)==null&&locationFragment!=null)
                    SPUtils.putString(SharedPreferencesKey.DEFAULT_WIDGET_CITY,locationFragment.getCity());
                break;
            case CityChangedEvent.DELETE_CITY:
                // Finds the first page whose city equals the deleted name; an unknown name leaves
                // pages and pager unchanged.
                String deleteCity = event.getCity();
                int removeIndex = -1;
                for(int i=0;i<fragments.size();i++){
                    WeatherFragment fragment = fragments.get(i);
                    if(fragment.getCity().equals(deleteCity)){
                        removeIndex = i;
                        break;
                    }
                }
                if(removeIndex<0) break;
                fragments.remove(removeIndex);
                pagerAdapter.notifyDataSetChanged();
                // Shows the previous page when it exists and is not the new last page, otherwise
                // the last page. Removing index 2 of 5 leaves 4 pages and shows index 1; removing
                // index 0 shows index 3.
                if((removeIndex-1)>=0&&(removeIndex-1)<(pagerAdapter.getCount()-1))
                    view_pager.setCurrentItem(removeIndex-1);
                else
                    view_pager.setCurrentItem(pagerAdapter.getCount()-1);
                if(viewPagerIndicator!=null)
                    viewPagerIndicator.updateDot(fragments.size());
                break;
            case CityChangedEvent.JUMP_PAGER:
                // Shows the first page whose city matches the event's city; with no match the
                // current page stays.
                String defaultCity = event.getCity();
                int defaultCityIndex = -1;
                for(int i=0;i<fragments.size();i++){
                    WeatherFragment fragment = fragments.get(i);
                    if(defaultCity.equals(fragment.getCity())){
                        defaultCityIndex = i;
                        break;
                    }
                }
                if(defaultCityIndex>=0&&defaultCityIndex<pagerAdapter.getCount())
                    view_pager.setCurrentItem(defaultCityIndex);
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScrollEvent(OnScrollEvent scrollEvent){
        // The head bar is hidden or shown exactly as the scroll event asks.
        if(scrollEvent.isHideToolBar){
            rlv_head_root.setVisibility(View.GONE);
        }else{
            rlv_head_root.setVisibility(View.VISIBLE);
        }
    }
    @OnPageChange(R.id.view_pager)
    public void onPageSelected(int position){
        if(fragments.get(position).isLocation())
            iv_location_icon.setVisibility(View.VISIBLE);
        else
            iv_location_icon.setVisibility(View.GONE);
    }
    @OnClick({R.id.iv_personal,R.id.iv_start_location})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_personal:
                startActivity(new Intent(this,SettingActivity.class));
                break;
            case R.id.iv_start_location:
                locationPresenter.startLocation(this);
                AddressPresenter addressPresenter = new AddressPresenter(null);
                addressPresenter.startRequest("宜宾");
                break;
        }
    }
    /**
     * Created in initFragment; the event handler checks it for null before calling updateDot.
     */
    private ViewPagerIndicator viewPagerIndicator;

    /**
     * The rating dialog, when it shows, takes the press.
     */
    @Override
    public void onBackPressed() {
        if (!isShowRate()) {
            super.onBackPressed();
        }
    }
    /**
     * Returns true only when it showed the dialog, so the caller skips the normal back action.
     * Installed 23 hours ago gives false and the activity closes. The flag is set false once the
     * dialog is shown, so it appears at most once. Any exception, such as the package lookup
     * failing, also yields false.
     */
    private boolean isShowRate(){
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo info = packageManager.getPackageInfo(getPackageName(),0);
            long installedTime = info.firstInstallTime;
            boolean isShowRateDialog = SPUtils.getBoolean(SharedPreferencesKey.KEY_IS_SHOW_RATE_DIALOG,true);
            // ask for a rating once, at least a day after installation
            if(System.currentTimeMillis()-installedTime>=24*60*60*1000L&&isShowRateDialog){
                publicDialog = new PublicDialog(this)
                        .setContent("亲 花半分钟给我一个小小的好评鼓励一下好吗^_^？").setTitle("评价").setOkText("好的").setType(1)
                        .setCanceledOnTouchOutside(false)
                        .setOnClickButtonLisener(new PublicDialog.OnClickButtonLisener() {
                            @Override
                            public void onClick(int code) {
                                // Only code 2 dismisses the dialog and opens the market page;
                                // other codes leave it open.
                                if(code==2){
                                    publicDialog.dismiss();
                                    MarketUtils.goToMarket(mContext);
                                }
                            }
                        }).show();
                SPUtils.putBoolean(SharedPreferencesKey.KEY_IS_SHOW_RATE_DIALOG, false);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
