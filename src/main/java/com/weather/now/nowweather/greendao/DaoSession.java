/*
 * Holds the database session for city entities. The constructor copies the shared WeatherCityDao
 * configuration, gives the copy an identity scope of the requested type, builds the DAO on it and
 * registers it under the WeatherCity class. getWeatherCityDao returns that single DAO, and clear
 * empties its identity scope so later reads build fresh entities.
 */
package com.weather.now.nowweather.greendao;

import com.weather.now.nowweather.beans.city.WeatherCity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig weatherCityDaoConfig;

    private final WeatherCityDao weatherCityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache apart from other sessions built from the
        // same map.
        weatherCityDaoConfig = daoConfigMap.get(WeatherCityDao.class).clone();
        weatherCityDaoConfig.initIdentityScope(type);

        weatherCityDao = new WeatherCityDao(weatherCityDaoConfig, this);

        registerDao(WeatherCity.class, weatherCityDao);
    }

    public void clear() {
        weatherCityDaoConfig.clearIdentityScope();
    }

    public WeatherCityDao getWeatherCityDao() {
        return weatherCityDao;
    }

}
