/*
 * Draws a rounded grey track over the view's full size, then a pink rounded bar from the left
 * whose width is the share currentValue is of maxValue. Each setter stores its value and requests
 * a redraw.
 */
package com.norvavik.bsdh.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal progress bar: a grey rounded track, filled in the theme pink to current of max.
 */
public class HorProgressView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int maxValue = 100;
    private int currentValue;

    public HorProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#EEEEEE"));
        progressPaint.setColor(Color.parseColor("#E4627C"));
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A corner radius of half the height makes both ends fully round.
        float radius = getHeight() / 2f;
        // rect is reused on every draw, and set restores the full width before right is cut back
        // for the fill.
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // When max or current is zero or negative, only the track is drawn, which also avoids
        // dividing by zero.
        if (maxValue > 0 && currentValue > 0) {
            // Current is capped at max, so the bar never goes past the track: with width 300,
            // current 30 and max 120, the fill is 300 * 30 / 120 = 75.
            rect.right = getWidth() * Math.min(currentValue, maxValue) / (float) maxValue;
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}
