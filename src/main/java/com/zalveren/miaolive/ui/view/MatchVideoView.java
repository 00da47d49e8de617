package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Surface of the login page's background video: the player draws into it, scaled to fill the
 * whole view (cropping rather than leaving bars). onDestroy drops what the player put in it.
 */
public class MatchVideoView extends FrameLayout {

    public MatchVideoView(Context context) {
        super(context);
    }

    public MatchVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MatchVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onDestroy() {
        removeAllViews();
    }
}
