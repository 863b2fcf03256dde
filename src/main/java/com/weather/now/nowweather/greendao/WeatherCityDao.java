/*
 * Maps WeatherCity objects to rows of the WEATHER_CITY table and back for the greenDAO framework.
 * The Properties ordinals, the column order in createTable, the cursor offsets in readEntity and
 * the statement slots in bindValues all describe the same five columns, so a column can only be
 * added or moved by changing every one of them together. On insert, an entity without an id leaves
 * the key unbound, SQLite assigns one, and updateKeyAfterInsert copies it back onto the entity.
 */
package com.weather.now.nowweather.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.weather.now.nowweather.beans.city.WeatherCity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class WeatherCityDao extends AbstractDao<WeatherCity, Long> {

    public static final String TABLENAME = "WEATHER_CITY";

    /**
     * Column descriptors for queries; the first argument is the column ordinal, and only Id is
     * marked as the primary key, stored in the _id column.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CityName = new Property(1, String.class, "cityName", false, "CITY_NAME");
        public final static Property IsLocationAddress = new Property(2, boolean.class, "isLocationAddress", false, "IS_LOCATION_ADDRESS");
        public final static Property Order = new Property(3, int.class, "order", false, "ORDER");
        public final static Property CreateTime = new Property(4, long.class, "createTime", false, "CREATE_TIME");
    }


    public WeatherCityDao(DaoConfig config) {
        super(config);
    }
    
    public WeatherCityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it on
        // an existing database does nothing instead of failing. ORDER is quoted because it is an
        // SQL keyword.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WEATHER_CITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CITY_NAME\" TEXT," + // 1: cityName
                "\"IS_LOCATION_ADDRESS\" INTEGER NOT NULL ," + // 2: isLocationAddress
                "\"ORDER\" INTEGER NOT NULL ," + // 3: order
                "\"CREATE_TIME\" INTEGER NOT NULL );"); // 4: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEATHER_CITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WeatherCity entity) {
        // Clearing first matters because a null id or city name is skipped below; without it a
        // value bound for the previous entity would remain in that slot. Slot number is the
        // property ordinal plus one, e.g. cityName with ordinal 1 goes to slot 2.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(2, cityName);
        }
        // The boolean is stored as 1 or 0 to fit the NOT NULL INTEGER column.
        stmt.bindLong(3, entity.getIsLocationAddress() ? 1L: 0L);
        stmt.bindLong(4, entity.getOrder());
        stmt.bindLong(5, entity.getCreateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WeatherCity entity) {
        // Same bindings as the DatabaseStatement overload; the two must stay identical or rows
        // written through each path would differ.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(2, cityName);
        }
        stmt.bindLong(3, entity.getIsLocationAddress() ? 1L: 0L);
        stmt.bindLong(4, entity.getOrder());
        stmt.bindLong(5, entity.getCreateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the entity's columns may
        // follow other columns in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WeatherCity readEntity(Cursor cursor, int offset) {
        // A stored 0 reads back as false and any nonzero value as true; the id and city name are
        // checked with isNull so a missing value becomes null rather than 0.
        WeatherCity entity = new WeatherCity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cityName
            cursor.getShort(offset + 2) != 0, // isLocationAddress
            cursor.getInt(offset + 3), // order
            cursor.getLong(offset + 4) // createTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WeatherCity entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the constructing
        // form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCityName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsLocationAddress(cursor.getShort(offset + 2) != 0);
        entity.setOrder(cursor.getInt(offset + 3));
        entity.setCreateTime(cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(WeatherCity entity, long rowId) {
        // rowId is the key SQLite assigned; e.g. the first insert into an empty table with a null
        // id gets 1, and writing it onto the entity lets later updates and deletes find that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WeatherCity entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(WeatherCity entity) {
        // A null id means the entity has not been inserted yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls on this table.
        return true;
    }
    
}
