/*
 * Keeps one root view per fragment instance. The first onCreateView inflates setContentView() and
 * binds ButterKnife fields; later calls detach that same view from its old parent and return it.
 * lazyLoad() runs at most once, gated by isLoaded. It fires on the first of onActivityCreated or
 * setUserVisibleHint that finds the page visible with a root view.
 */
package com.weather.now.nowweather.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import butterknife.ButterKnife;

/**
 * A pager page: its root view is inflated once and reused (hasRootView), and lazyLoad() runs the
 * first time the page is both visible and created.
 */
public abstract class MvpBaseFragment<V extends MvpView, P extends MvpPresenter<V>> extends Fragment {

    protected Context mContext;
    /**
     * Becomes true from the second onCreateView on and is never reset, so subclasses can tell a
     * reused view from a fresh one.
     */
    protected boolean hasRootView;
    private View rootView;
    private boolean isLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView != null) {
            hasRootView = true;
            // A view can have only one parent, and the framework throws when a view still attached
            // elsewhere is added again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(setContentView(), container, false);
            ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers a page that is already visible when created, since its visibility hint may have
        // arrived before the root view existed.
        if (getUserVisibleHint()) {
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before onCreateView is ignored here and picked up later by
        // onActivityCreated.
        if (isVisibleToUser && rootView != null) {
            onVisible();
        }
    }

    private void onVisible() {
        if (!isLoaded) {
            isLoaded = true;
            lazyLoad();
        }
    }

    @NonNull
    public abstract P createPresenter();

    protected abstract int setContentView();

    protected abstract void lazyLoad();
}
