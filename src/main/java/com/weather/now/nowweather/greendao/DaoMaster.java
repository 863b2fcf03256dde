/*
 * Sessions handed out here all share the one daoConfigMap that registerDaoClass fills in the
 * constructor. A DAO is therefore reachable from a session only if it is registered there.
 * DevOpenHelper takes its version from SCHEMA_VERSION, so raising that constant triggers onUpgrade
 * on existing installs, and every saved WeatherCity row is lost.
 */
package com.weather.now.nowweather.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Entry to the database: schema version 1 with the WEATHER_CITY table.
 */
public class DaoMaster extends AbstractDaoMaster {

    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(SQLiteDatabase db) {
        super(new StandardDatabase(db), SCHEMA_VERSION);
        // Registration fills daoConfigMap, which newSession passes on to each DaoSession.
        registerDaoClass(WeatherCityDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope: within one session, loading the same row twice returns the same entity
        // object.
        return newSession(IdentityScopeType.Session);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables on a new database; an upgrade drops them and starts again.
     */
    public static class DevOpenHelper extends DatabaseOpenHelper {

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            WeatherCityDao.createTable(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // The table is dropped first, then onCreate builds it empty again.
            WeatherCityDao.dropTable(db, true);
            onCreate(db);
        }
    }
}
