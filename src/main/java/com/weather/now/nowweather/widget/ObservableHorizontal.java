/*
 * Adds nothing of its own: the three constructors pass straight through to HorizontalScrollView,
 * so the class can be inflated from XML with or without a style attribute.
 */
package com.weather.now.nowweather.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroller of the hourly forecast; behaves as a plain HorizontalScrollView.
 */
public class ObservableHorizontal extends HorizontalScrollView {

    public ObservableHorizontal(Context context) {
        super(context);
    }

    public ObservableHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableHorizontal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
