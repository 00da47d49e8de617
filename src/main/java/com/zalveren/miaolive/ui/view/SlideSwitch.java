/*
 * Draws a pill-shaped track and a white round thumb at one end; a click flips the state through
 * setSwitchState and then passes the new state on, while setSwitchState alone only redraws.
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
 * An on/off switch (the barrage and public-chat toggles): a tap flips it and tells the
 * listener; setting the state from code does not.
 */
public class SlideSwitch extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean switchState;
    private OnChangeListener listener;

    public SlideSwitch(Context context) {
        this(context, null);
    }

    public SlideSwitch(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideSwitch(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbPaint.setColor(0xFFFFFFFF);
        // The listener gets the state after the flip, e.g. a tap on an off switch passes true.
        setOnClickListener(v -> {
            setSwitchState(!switchState);
            if (listener != null) {
                listener.onChange(this, switchState);
            }
        });
    }

    public boolean isSwitchState() {
        return switchState;
    }

    public void setSwitchState(boolean switchState) {
        this.switchState = switchState;
        invalidate();
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A background set on the view replaces the drawn track; otherwise the track is pink when
        // on and grey when off, with half-height corners that round its ends.
        if (getBackground() == null) {
            trackPaint.setColor(switchState ? 0xFFFF4081 : 0xFFCCCCCC);
            rect.set(0, 0, getWidth(), getHeight());
            canvas.drawRoundRect(rect, getHeight() / 2f, getHeight() / 2f, trackPaint);
        }
        // Thumb radius is half the height less 2px; e.g. a 100x40 view gives radius 18, centered
        // at x 80 when on and x 20 when off.
        float r = getHeight() / 2f - 2;
        float cx = switchState ? getWidth() - getHeight() / 2f : getHeight() / 2f;
        canvas.drawCircle(cx, getHeight() / 2f, r, thumbPaint);
    }

    public interface OnChangeListener {
        void onChange(SlideSwitch view, boolean switchState);
    }
}
