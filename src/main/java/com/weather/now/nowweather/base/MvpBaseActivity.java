package com.weather.now.nowweather.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * A screen with a presenter, created through createPresenter() when the screen is created.
 */
public abstract class MvpBaseActivity<V extends MvpView, P extends MvpPresenter<V>> extends BaseActivity {

    protected P presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    @NonNull
    public abstract P createPresenter();
}
