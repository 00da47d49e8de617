package com.zalveren.miaolive.ui.multiplayervideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Beauty panel of a multi-person video room: the local camera preview (its container holds the
 * preview surface) and the own mic state. In voice mode (no camera) the preview container is
 * hidden.
 */
public class BeautySettingView extends FrameLayout {

    private final FrameLayout surfaceViewContainer;
    private final ImageView micStateView;

    public BeautySettingView(Context context) {
        this(context, null);
    }

    public BeautySettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeautySettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceViewContainer = new FrameLayout(context);
        addView(surfaceViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        micStateView = new ImageView(context);
        addView(micStateView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /** Video mode shows the camera preview; voice mode hides it. */
    public void setVideoModelView(boolean isVideoMode) {
        surfaceViewContainer.setVisibility(isVideoMode ? View.VISIBLE : View.GONE);
    }

    /** The own microphone is open (true) or muted. */
    public void setStatue(boolean isOpenAudio) {
        micStateView.setImageResource(isOpenAudio ? android.R.drawable.presence_audio_online : android.R.drawable.presence_audio_busy);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /** Number of views (the preview surface) in the preview container. */
    public int surfaceviewContainerSize() {
        return surfaceViewContainer.getChildCount();
    }

    /** Takes the preview surface out of the panel. */
    public void removeView() {
        surfaceViewContainer.removeAllViews();
    }
}
