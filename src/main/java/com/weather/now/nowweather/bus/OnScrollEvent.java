/*
 * Event holding one toolbar-hide flag; the constructor always overwrites its default of true.
 */
package com.weather.now.nowweather.bus;

/**
 * recyclerView的滚动方向事件
 */
public class OnScrollEvent {

    /**
     * 是否隐藏title
     */
    public boolean isHideToolBar = true;

    public OnScrollEvent(boolean hideToolBar) {
        isHideToolBar = hideToolBar;
    }
}
