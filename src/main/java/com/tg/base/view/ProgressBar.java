/*
 * Draws a horizontal bar as three stacked rounded strips: a full-width track, then a
 * second-progress strip, then a first-progress strip on top, each sized as a share of maxProgress.
 * The constructor reads values, colors and bar thickness from XML attributes and sets a start-up
 * size. onMeasure replaces that size with the measured one, which onDraw uses to span the width
 * and center the strip vertically. The progress setters store new values and post a redraw; only
 * the two-value setProgress clamps them to 0..maxProgress.
 */
package com.tg.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.tg.base.R;

public class ProgressBar extends View {
    private static final int DEFAULT_FIRST_COLOR = Color.parseColor("#ffff0000");
    private static final int DEFAULT_SECOND_COLOR = Color.parseColor("#99ffffff");
    private static final int DEFAULT_THIRD_COLOR = Color.parseColor("#4cffffff");

    protected long maxProgress;
    private long progress;
    private long secondProgress;

    private int firstProgressColor;
    private int secondProgressColor;
    private int thirdProgressColor;

    protected int width, height;
    protected RectF lineRectF;
    protected Paint mPaint;

    public ProgressBar(Context context) {
        this(context, null);
    }

    public ProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressBar);
        maxProgress = typedArray.getInt(R.styleable.ProgressBar_maxProgress, 100);
        progress = typedArray.getInt(R.styleable.ProgressBar_firstProgress, 0);
        secondProgress = typedArray.getInt(R.styleable.ProgressBar_secondProgress, 0);
        firstProgressColor = typedArray.getColor(R.styleable.ProgressBar_firstProgressColor, DEFAULT_FIRST_COLOR);
        secondProgressColor = typedArray.getColor(R.styleable.ProgressBar_secondProgressColor, DEFAULT_SECOND_COLOR);
        thirdProgressColor = typedArray.getColor(R.styleable.ProgressBar_thirdProgressColor, DEFAULT_THIRD_COLOR);
        // Bar thickness defaults to 2dp when the attribute is missing.
        seekBarHeight = typedArray.getDimensionPixelOffset(R.styleable.ProgressBar_seekBarHeight, dp2px(context, 2));
        typedArray.recycle();

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(thirdProgressColor);
        mPaint.setStrokeWidth(1);
        mPaint.setStyle(Paint.Style.FILL);
        DisplayMetrics mMetrics = getResources().getDisplayMetrics();
        // Start-up size before measuring is the screen width by 20dp. Under AT_MOST, onMeasure
        // keeps these unless the spec is smaller; under UNSPECIFIED it keeps them.
        width = mMetrics.widthPixels;
        height = dp2px(getContext(), 20);
        lineRectF = new RectF();
    }

    /**
     * Rounds to the nearest pixel: at density 2.75, 20dp gives 20 * 2.75 + 0.5 = 55.5, which the
     * cast turns into 55.
     */
    public int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Bar thickness in pixels; it is declared here but filled in by the constructor.
     */
    private int seekBarHeight;

    @Override
    protected void onDraw(Canvas canvas) {
        // Centers the strip: with height 55 and seekBarHeight 6, topY is (55 - 6) / 2 = 24, so the
        // strip covers 24 to 30, and a radius of half the thickness fully rounds its ends.
        int topY = (height - seekBarHeight) / 2;
        float raduis = seekBarHeight / 2;
        lineRectF.set(0, topY, width, topY + seekBarHeight);
        mPaint.setColor(thirdProgressColor);
        canvas.drawRoundRect(lineRectF, raduis, raduis, mPaint);

        mPaint.setColor(secondProgressColor);
        // The same rect is reused with only right changed, so every strip starts at the left edge;
        // with maxProgress 100, secondProgress 40 and width 1000, right is 400. Drawing the
        // first-progress strip last keeps it on top.
        lineRectF.right = (1.0f * secondProgress / maxProgress) * width;
        canvas.drawRoundRect(lineRectF, raduis, raduis, mPaint);

        mPaint.setColor(firstProgressColor);
        lineRectF.right = (1.0f * progress / maxProgress) * width;
        canvas.drawRoundRect(lineRectF, raduis, raduis, mPaint);
    }

    /**
     * The wanted size is the screen width by 20dp; getMeasuredSize resolves each against the
     * parent's spec, and the results stay in width and height for onDraw.
     */
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        width = getMeasuredSize(getResources().getDisplayMetrics().widthPixels, widthMeasureSpec);
        height = getMeasuredSize(dp2px(getContext(), 20), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * EXACTLY takes the spec size. AT_MOST takes the smaller of the wanted size and the spec size.
     * UNSPECIFIED takes the wanted size.
     */
    public int getMeasuredSize(int done, final int measureSpec) {
        final int size;
        final int mode = MeasureSpec.getMode(measureSpec);
        final int specSize = MeasureSpec.getSize(measureSpec);

        if (mode == MeasureSpec.EXACTLY) {
            size = specSize;
        } else if (mode == MeasureSpec.AT_MOST) {
            // For example, a wanted width of 1080 under an AT_MOST spec of 720 gives 720.
            size = Math.min(done, specSize);
        } else {
            size = done;
        }
        return size;
    }

    /**
     * Only stores the new maximum and posts no redraw, so the bar changes on the next invalidate,
     * such as a later setProgress.
     */
    public void setMax(long maxProgress) {
        this.maxProgress = maxProgress;
    }

    /**
     * Stored as given, without clamping; postInvalidate queues the redraw on the UI thread, so
     * this may be called from other threads.
     */
    public void setProgress(long progress) {
        this.progress = progress;
        postInvalidate();
    }

    public void setSecondProgress(long progress) {
        this.secondProgress = progress;
        postInvalidate();
    }

    /**
     * Takes a fraction of maxProgress: 0.25 with maxProgress 200 gives 50, and the cast truncates
     * any remainder.
     */
    public void setSecondProgress(float progress) {
        setSecondProgress((long) (progress * maxProgress));
    }

    /**
     * Clamps both values into 0..maxProgress before storing, so -5 becomes 0 and 150 with a
     * maximum of 100 becomes 100, then posts one redraw for both.
     */
    public void setProgress(long progress, long secondProgress) {
        if (progress < 0) {
            progress = 0;
        }
        if (progress > maxProgress) {
            progress = maxProgress;
        }
        if (secondProgress < 0) {
            secondProgress = 0;
        }
        if (secondProgress > maxProgress) {
            secondProgress = maxProgress;
        }
        this.progress = progress;
        this.secondProgress = secondProgress;
        postInvalidate();
    }

    public long getMax() {
        return maxProgress;
    }

    public long getProgress() {
        return progress;
    }

    public long getSecondProgress() {
        return secondProgress;
    }

    /**
     * The second value is a fraction of maxProgress, converted as in setSecondProgress(float) and
     * then clamped with the first.
     */
    public void setProgress(long progress, float secondProgress) {
        setProgress(progress, (long) (secondProgress * maxProgress));
    }
}
