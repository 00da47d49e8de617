package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * The menu layer over a video call. It takes no touches itself, so taps on its empty parts reach
 * the video under it; its buttons still get theirs.
 */
public class MenuRelativeLayout extends RelativeLayout {

    public MenuRelativeLayout(Context context) {
        super(context);
    }

    public MenuRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
