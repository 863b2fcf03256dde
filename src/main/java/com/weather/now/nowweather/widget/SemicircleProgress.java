/*
 * Draws a half-ring gauge. onDraw finds the largest circle whose upper half, with its stroke, fits
 * inside the padded area. It draws a grey 180° track over the top, then a coloured arc whose sweep
 * is value's share of max, and two centred lines of text inside the ring. Each setter stores its
 * input and calls invalidate, so the next draw shows the change, and the text sizes scale with the
 * radius.
 */
package com.weather.now.nowweather.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.weather.now.nowweather.utils.DisplayUtils;

/**
 * Half-circle gauge: a grey arc from left to right over the top, a coloured arc for value/max, and
 * a title with a sub-title in the middle.
 */
public class SemicircleProgress extends View {

    private int value;
    private int max = 100;
    private String title = "";
    private String subTitle = "";
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint subTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Stroke width in pixels, from 8dp. onDraw also subtracts it from the available space, because
     * a round-capped stroke reaches half its width past the path.
     */
    private final float lineWidth;

    public SemicircleProgress(Context context) {
        this(context, null);
    }

    public SemicircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SemicircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lineWidth = DisplayUtils.dp2px(getContext(), 8);
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeCap(Paint.Cap.ROUND);
        backPaint.setStrokeWidth(lineWidth);
        backPaint.setColor(Color.parseColor("#80CCCCCC"));
        frontPaint.setStyle(Paint.Style.STROKE);
        frontPaint.setStrokeCap(Paint.Cap.ROUND);
        frontPaint.setStrokeWidth(lineWidth);
        frontPaint.setColor(Color.GREEN);
        titlePaint.setColor(Color.WHITE);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setFakeBoldText(true);
        subTitlePaint.setColor(Color.WHITE);
        subTitlePaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Value on a scale of 0..max; values outside it are drawn clamped.
     */
    public void setSesameValues(int value, int max) {
        // Neither value is checked here. onDraw skips the arc when max or value is not positive,
        // and it caps value at max, so 150 of 100 draws the full half circle.
        this.value = value;
        this.max = max;
        invalidate();
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
        invalidate();
    }

    public void setSubTile(String subTitle) {
        this.subTitle = subTitle == null ? "" : subTitle;
        invalidate();
    }

    public void setFrontLineColor(int color) {
        frontPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // the half circle must fit both the width and the height
        float radius = Math.min((width - lineWidth) / 2, height - lineWidth);
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2;
        // The centre sits one radius plus half a stroke below the top padding. Example: with no
        // padding, a 200×100 view and a 16px stroke, radius = min(92, 84) = 84 and cy = 92, so the
        // stroke and its end caps span y = 0 to 100.
        float cy = getPaddingTop() + lineWidth / 2 + radius;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Angles run clockwise from 3 o'clock, so a start of 180 with a sweep of 180 goes from 9
        // o'clock over the top to 3 o'clock.
        canvas.drawArc(oval, 180, 180, false, backPaint);
        if (max > 0 && value > 0) {
            // Float arithmetic keeps partial degrees: value 30 of max 120 gives 180 * 30 / 120 =
            // 45°.
            float sweep = 180f * Math.min(value, max) / max;
            canvas.drawArc(oval, 180, sweep, false, frontPaint);
        }
        titlePaint.setTextSize(radius * 0.32f);
        subTitlePaint.setTextSize(radius * 0.24f);
        canvas.drawText(title, cx, cy - radius * 0.38f, titlePaint);
        canvas.drawText(subTitle, cx, cy - radius * 0.06f, subTitlePaint);
    }
}
