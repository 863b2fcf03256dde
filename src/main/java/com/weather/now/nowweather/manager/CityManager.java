/*
 * Stores saved cities through the greenDAO WeatherCityDao that it gets from the application's
 * DaoSession, and reads them back. Rows are kept in order by their Order value, and new cities get
 * the next number after the current highest. Locating a city moves the location flag to the new
 * row and clears it on the row that held it. Every call goes straight to the database, so the
 * class keeps no cache of its own.
 */
package com.weather.now.nowweather.manager;

import com.weather.now.nowweather.AppApplication;
import com.weather.now.nowweather.beans.city.WeatherCity;
import com.weather.now.nowweather.greendao.WeatherCityDao;
import com.weather.now.nowweather.utils.ListUtils;

import java.util.List;

public class CityManager {

    private static CityManager mManager;

    /**
     * Lazily creates the single instance; synchronized so concurrent first calls cannot create
     * two.
     */
    public static synchronized CityManager getInstance() {

        if (mManager == null) {
            mManager = new CityManager();
        }
        return mManager;
    }

    private CityManager() {

    }

    public void insertCity(WeatherCity city) {
        // insertOrReplace overwrites any row that has the same key instead of adding a duplicate.
        AppApplication.getInstance().getDaoSession().getWeatherCityDao().insertOrReplace(city);
    }

    public void insertCityAndInit(WeatherCity city) {
        // Numbering starts at 1 on an empty table, because queryMaxOrder returns 0. With existing
        // orders 1, 2 and 5 the new city gets 6.
        city.setOrder(queryMaxOrder()+1);
        city.setLocationAddress(true);
        city.setCreateTime(System.currentTimeMillis());
        AppApplication.getInstance().getDaoSession().getWeatherCityDao().insertOrReplace(city);
    }

    public List<WeatherCity> queryAllCity() {
        return AppApplication.getInstance().getDaoSession().getWeatherCityDao().queryBuilder().orderAsc(WeatherCityDao.Properties.Order).list();
    }

    /**
     * Loads every city sorted ascending and reads the last one, which gives the largest order.
     */
    public int queryMaxOrder(){
        List<WeatherCity> list = AppApplication.getInstance().getDaoSession().getWeatherCityDao().queryBuilder().orderAsc(WeatherCityDao.Properties.Order).list();
        if(!ListUtils.isEmpty(list)){
            return list.get(list.size()-1).getOrder();
        }
        return 0;
    }



    /**
     * Only the first row returned by queryOneCityByLocation has its flag cleared before the new
     * city is written.
     */
    public void insertCityByLocation(WeatherCity city) {

        WeatherCity oldLocationCity = queryOneCityByLocation();
        if (oldLocationCity != null) {
            oldLocationCity.setIsLocationAddress(false);
            insertCity(oldLocationCity);
        }
        insertCity(city);
    }

    public WeatherCity queryOneCityByLocation() {
        List<WeatherCity> weatherCities = AppApplication.getInstance().getDaoSession().getWeatherCityDao().queryBuilder()
                .where(WeatherCityDao.Properties.IsLocationAddress.eq(true)).list();
        if (!ListUtils.isEmpty(weatherCities)) {
            return weatherCities.get(0);
        }
        return null;
    }

    /**
     * Matches the name exactly; when several rows share it, the first one the query returns is
     * used. Returns null when nothing matches.
     */
    public WeatherCity queryOneCityByCity(String city) {
        List<WeatherCity> weatherCities = AppApplication.getInstance().getDaoSession().getWeatherCityDao().queryBuilder()
                .where(WeatherCityDao.Properties.CityName.eq(city)).list();
        if (!ListUtils.isEmpty(weatherCities)) {
            return weatherCities.get(0);
        }
        return null;
    }

    /**
     * Does nothing when no city has that name.
     */
    public void deleteCityByName(String cityName) {
        WeatherCity weatherCity = queryOneCityByCity(cityName);
        if (weatherCity != null) {
            AppApplication.getInstance().getDaoSession().getWeatherCityDao().delete(weatherCity);
        }
    }

    public void deleteCityByWeatherCity(WeatherCity city) {
        if (city != null) {
            AppApplication.getInstance().getDaoSession().getWeatherCityDao().delete(city);
        }
    }
}
