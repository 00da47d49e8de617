package com.tg.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

/**
 * PhotoView that reports the start of a touch on it (while enabled and visible) and then lets the
 * touch go on to its parent, like {@link TouchImageView}.
 */
public class TouchPhotoView extends PhotoView {

    private TouchImageView.OnClickTouchListener onClickTouchListener;

    public TouchPhotoView(Context context) {
        super(context);
    }

    public TouchPhotoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchPhotoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnClickTouchListener(TouchImageView.OnClickTouchListener listener) {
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
}
