package com.tg.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image that reports the start of a touch on it (while enabled and visible) and then lets the
 * touch go on to its parent, which decides whether it was a tap or a drag.
 */
public class TouchImageView extends AppCompatImageView {

    private OnClickTouchListener onClickTouchListener;

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnClickTouchListener(OnClickTouchListener listener) {
        this.onClickTouchListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && isEnabled()
                && getVisibility() == VISIBLE && onClickTouchListener != null) {
            onClickTouchListener.onClickTouch();
        }
        return false;
    }

    /**
     * Told when a touch starts on the view.
     */
    public interface OnClickTouchListener {
        void onClickTouch();
    }
}
