package com.weather.now.nowweather.beans.city;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class WeatherCity implements Parcelable {


    @Id(autoincrement = true)
    private Long id;
    private String cityName;
    private boolean isLocationAddress;
    private int order;
    private long createTime;

    protected WeatherCity(Parcel in) {
        id = in.readLong();
        cityName = in.readString();
        isLocationAddress = in.readByte() != 0;
        order = in.readInt();
        createTime = in.readLong();
    }


    @Generated(hash = 873941863)
    public WeatherCity(Long id, String cityName, boolean isLocationAddress,
            int order, long createTime) {
        this.id = id;
        this.cityName = cityName;
        this.isLocationAddress = isLocationAddress;
        this.order = order;
        this.createTime = createTime;
    }

    @Generated(hash = 614322032)
    public WeatherCity() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(cityName);
        dest.writeByte((byte) (isLocationAddress ? 1 : 0));
        dest.writeInt(order);
        dest.writeLong(createTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WeatherCity> CREATOR = new Creator<WeatherCity>() {
        @Override
        public WeatherCity createFromParcel(Parcel in) {
            return new WeatherCity(in);
        }

        @Override
        public WeatherCity[] newArray(int size) {
            return new WeatherCity[size];
        }
    };

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCityName() {
        return this.cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public boolean isLocationAddress() {
        return this.isLocationAddress;
    }

    public void setLocationAddress(boolean isLocationAddress) {
        this.isLocationAddress = isLocationAddress;
    }

    public int getOrder() {
        return this.order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean getIsLocationAddress() {
        return this.isLocationAddress;
    }

    public void setIsLocationAddress(boolean isLocationAddress) {
        this.isLocationAddress = isLocationAddress;
    }
}
