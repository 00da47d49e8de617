/*
 * Draws a full ring in translucent white and, over it, an opaque white arc for progress / max of a
 * circle; both strokes are 2dp. The getters and setters are synchronized and redraw through
 * postInvalidate, so progress can be set from a worker thread.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Circular progress (the splash countdown): a faint ring with an arc for progress / max,
 * drawn clockwise from the top.
 */
public class RoundProgressBar extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float stroke = 2 * context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(0x33FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(0xFFFFFFFF);
    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * Values below 1 are taken as 1.
     */
    public synchronized void setMax(int max) {
        // max divides the sweep angle in onDraw, and a floor of 1 keeps that angle finite.
        this.max = Math.max(1, max);
        postInvalidate();
    }

    public synchronized int getProgress() {
        return progress;
    }

    /**
     * Kept within 0..max.
     */
    public synchronized void setProgress(int progress) {
        // E.g. -5 becomes 0, and 150 with max 100 becomes 100.
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = ringPaint.getStrokeWidth() / 2;
        // The oval is inset by half the stroke width so the stroke's outer edge stays inside the
        // view instead of being cut off.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // Angle 0 is 3 o'clock, so -90 starts at the top; e.g. progress 30 of 100 sweeps 360 * 30
        // / 100 = 108 degrees.
        canvas.drawArc(oval, -90, 360f * getProgress() / getMax(), false, progressPaint);
    }
}
