package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The video call screen: a tap on the video shows the call controls or hides them, and shown
 * controls hide again by themselves after {@link #HIDE_DELAY} ms. The listener is told the new
 * visibility (VISIBLE or INVISIBLE).
 */
public class VideoCallLayout extends RelativeLayout {

    public static final long HIDE_DELAY = 5000;

    private ShowListener showListener;
    private boolean controlsShown = true;
    private final Runnable hideTask = () -> setControlsShown(false);

    public VideoCallLayout(Context context) {
        super(context);
    }

    public VideoCallLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoCallLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShowListener(ShowListener showListener) {
        this.showListener = showListener;
        postDelayed();
    }

    /**
     * Shows the controls and starts the wait before they hide again.
     */
    public void postDelayed() {
        setControlsShown(true);
        removeCallbacks(hideTask);
        postDelayed(hideTask, HIDE_DELAY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (controlsShown) {
                removeCallbacks(hideTask);
                setControlsShown(false);
            } else {
                postDelayed();
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(hideTask);
        super.onDetachedFromWindow();
    }

    private void setControlsShown(boolean shown) {
        controlsShown = shown;
        if (showListener != null) {
            showListener.onShow(shown ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public interface ShowListener {
        void onShow(int visibility);
    }
}
