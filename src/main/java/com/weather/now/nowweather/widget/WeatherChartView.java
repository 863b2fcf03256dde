/*
 * Draws a line chart of integer temperatures scaled to the view. onDraw splits the padded width
 * into equal columns and maps each value linearly between a top margin, which leaves room for
 * labels, and a bottom margin. It then joins the points with one path and draws a dot and a degree
 * label at each point. setItems copies the list and setItemCount fixes the column count, and each
 * triggers a redraw; nothing is drawn until there are items and the view has a size.
 */
package com.weather.now.nowweather.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.weather.now.nowweather.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Temperature polyline: one point per item, centred in its column, with the value above each point.
 */
public class WeatherChartView extends View {

    /**
     * The chart keeps its own copy of the values, so later changes to the caller's list do not
     * show until setItems is called again.
     */
    private final List<Integer> items = new ArrayList<>();
    /**
     * Columns across the view's width; 0 means one column per item.
     */
    private int itemCount;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public WeatherChartView(Context context) {
        this(context, null);
    }

    public WeatherChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeatherChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(DisplayUtils.dp2px(getContext(), 1.5f));
        dotPaint.setColor(Color.WHITE);
        dotPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        invalidate();
    }

    public void setItems(List<Integer> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = items.size();
        if (size == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Example: itemCount 7 with 5 items on a 700px unpadded view gives 100px columns and
        // points at x = 50, 150, 250, 350 and 450, leaving the last two columns empty.
        int columns = itemCount > 0 ? itemCount : size;
        float columnWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) columns;
        // room for the value text above the highest point and the dot below the lowest
        float top = getPaddingTop() + textPaint.getTextSize() + DisplayUtils.dp2px(getContext(), 8);
        float bottom = getHeight() - getPaddingBottom() - DisplayUtils.dp2px(getContext(), 6);
        // Min and max come from the current items, so the lowest value lands on bottom and the
        // highest on top.
        int min = items.get(0);
        int max = min;
        for (int value : items) {
            min = Math.min(min, value);
            max = Math.max(max, value);
        }
        path.reset();
        float[] xs = new float[size];
        float[] ys = new float[size];
        for (int i = 0; i < size; i++) {
            xs[i] = getPaddingLeft() + columnWidth * (i + 0.5f);
            // equal values sit on the middle line
            ys[i] = max == min ? (top + bottom) / 2
                    : bottom - (items.get(i) - min) * (bottom - top) / (max - min);
            // The first point starts the path and each later point extends it. For the y position,
            // with top 40, bottom 200, min 10 and max 30, a value of 20 gives 200 - 10 * 160 / 20
            // = 120, halfway up.
            if (i == 0) {
                path.moveTo(xs[i], ys[i]);
            } else {
                path.lineTo(xs[i], ys[i]);
            }
        }
        canvas.drawPath(path, linePaint);
        float radius = DisplayUtils.dp2px(getContext(), 3);
        for (int i = 0; i < size; i++) {
            canvas.drawCircle(xs[i], ys[i], radius, dotPaint);
            // The label's baseline sits 4dp above the dot's top edge, and the top margin leaves
            // that room above the highest point.
            canvas.drawText(items.get(i) + "°", xs[i], ys[i] - radius - DisplayUtils.dp2px(getContext(), 4), textPaint);
        }
    }
}
