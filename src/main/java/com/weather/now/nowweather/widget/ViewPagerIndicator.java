package com.weather.now.nowweather.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.weather.now.nowweather.utils.DisplayUtils;

/**
 * Round page dots in a LinearLayout: the current page's dot is white, the others half-transparent.
 * Add it to the pager as an OnPageChangeListener and call updateDot after the page count changes.
 */
public class ViewPagerIndicator implements ViewPager.OnPageChangeListener {

    private static final int COLOR_SELECTED = Color.WHITE;
    private static final int COLOR_NORMAL = 0x80FFFFFF;

    private final Context context;
    private final ViewPager viewPager;
    private final LinearLayout dotsLayout;

    public ViewPagerIndicator(Context context, ViewPager viewPager, LinearLayout dotsLayout, int count) {
        this.context = context;
        this.viewPager = viewPager;
        this.dotsLayout = dotsLayout;
        updateDot(count);
    }

    /**
     * Rebuilds the dots for a new page count and marks the pager's current page.
     */
    public void updateDot(int count) {
        dotsLayout.removeAllViews();
        int size = DisplayUtils.dp2px(context, 6);
        int margin = DisplayUtils.dp2px(context, 4);
        for (int i = 0; i < count; i++) {
            View dot = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            dot.setLayoutParams(params);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(COLOR_NORMAL);
            dot.setBackground(drawable);
            dotsLayout.addView(dot);
        }
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < dotsLayout.getChildCount(); i++) {
            GradientDrawable drawable = (GradientDrawable) dotsLayout.getChildAt(i).getBackground();
            drawable.setColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // the dots change only when a page is selected
    }

    @Override
    public void onPageSelected(int position) {
        // a position past the dots (page added before updateDot) selects nothing until the rebuild
        select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // the dots change only when a page is selected
    }
}
