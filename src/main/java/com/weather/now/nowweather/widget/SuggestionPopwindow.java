/*
 * Builds a full-width popup from the pop_suggestion layout, fills it from weather data and shows
 * it at the bottom of the hosting activity. setData rewrites the rain and air lines and rebuilds
 * the suggestion list on every call, adding one heading, optional body text and a spacer per
 * present item. show measures the filled content to pick the popup height, so data should be set
 * before showing. The constructor's context also creates the row views and is searched for the
 * activity.
 */
package com.weather.now.nowweather.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weather.now.nowweather.R;
import com.weather.now.nowweather.beans.weather.City;
import com.weather.now.nowweather.beans.weather.Suggestion;
import com.weather.now.nowweather.beans.weather.SuggestionItem;
import com.weather.now.nowweather.utils.DisplayUtils;

/**
 * Bottom sheet with the rain chance, the air quality and the life suggestions of a weather result.
 * A touch outside closes it.
 */
public class SuggestionPopwindow extends PopupWindow {

    private final Context context;
    private final View contentView;
    private final TextView tvRain;
    private final TextView tvAir;
    private final LinearLayout llSuggestions;

    public SuggestionPopwindow(Context context) {
        super(context);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_suggestion, null);
        tvRain = contentView.findViewById(R.id.tv_pop_rain);
        tvAir = contentView.findViewById(R.id.tv_pop_air);
        llSuggestions = contentView.findViewById(R.id.ll_pop_suggestions);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // a background is needed for outside touches to dismiss on older releases
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Focusable together with outside-touchable lets the popup take touches and close when a
        // touch lands outside it.
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(android.R.style.Animation_InputMethod);
    }

    /**
     * Fills the sheet: pop is the rain chance in percent, aqiCity the air quality; null
     * suggestions are left out.
     */
    public void setData(Suggestion suggestion, int pop, City aqiCity) {
        tvRain.setText("降水概率 " + pop + "%");
        if (aqiCity != null) {
            tvAir.setText("空气质量 " + aqiCity.getQlty() + " (AQI " + aqiCity.getAqi() + ")");
        } else {
            tvAir.setText("空气质量 --");
        }
        // Cleared first so that a repeated setData replaces the rows instead of appending a second
        // set.
        llSuggestions.removeAllViews();
        if (suggestion != null) {
            addRow("舒适度", suggestion.getComf());
            addRow("洗车", suggestion.getCw());
            addRow("穿衣", suggestion.getDrsg());
            addRow("感冒", suggestion.getFlu());
            addRow("运动", suggestion.getSport());
            addRow("旅游", suggestion.getTrav());
            addRow("紫外线", suggestion.getUv());
            addRow("空气", suggestion.getAir());
        }
    }

    /**
     * Adds a bold heading made of the label plus the brief text, or the label alone when the brief
     * is null. The body text follows 4dp below when present, then a 12dp spacer, which the last
     * row also keeps.
     */
    private void addRow(String label, SuggestionItem item) {
        if (item == null) {
            return;
        }
        TextView brief = new TextView(context);
        brief.setText(item.getBrf() == null ? label : label + "  " + item.getBrf());
        brief.setTextColor(Color.parseColor("#333333"));
        brief.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        brief.setTypeface(Typeface.DEFAULT_BOLD);
        llSuggestions.addView(brief);
        if (item.getTxt() != null) {
            TextView text = new TextView(context);
            text.setText(item.getTxt());
            text.setTextColor(Color.parseColor("#666666"));
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = DisplayUtils.dp2px(context, 4);
            llSuggestions.addView(text, params);
        }
        // space before the next row
        View space = new View(context);
        llSuggestions.addView(space, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(context, 12)));
    }

    /**
     * Shows the sheet at the bottom of the context's activity, at most 70% of the screen high
     * (the rest scrolls). Nothing happens when the context belongs to no activity.
     */
    public void show() {
        Activity activity = findActivity(context);
        // A finishing activity is skipped so that no popup is attached to a closing screen.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int maxHeight = (int) (DisplayUtils.getScreenHeight(context) * 0.7f);
        // An exact screen width with an unspecified height makes the content report its full
        // natural height, including wrapped text.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Example: on a 2000px-tall screen maxHeight is 1400, so content measuring 1600 gets a
        // fixed 1400, while content of 900 keeps WRAP_CONTENT.
        setHeight(contentView.getMeasuredHeight() > maxHeight ? maxHeight : ViewGroup.LayoutParams.WRAP_CONTENT);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private static Activity findActivity(Context context) {
        // Follows the base-context chain through wrappers until it meets an Activity. A context
        // that is not a ContextWrapper ends the loop and yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
