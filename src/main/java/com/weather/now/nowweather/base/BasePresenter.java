package com.weather.now.nowweather.base;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * A presenter attached to its view from the start.
 */
public class BasePresenter<V extends MvpView> extends MvpBasePresenter<V> {

    public BasePresenter(V view) {
        attachView(view);
    }
}
