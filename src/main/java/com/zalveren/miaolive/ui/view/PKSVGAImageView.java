package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * The countdown dot next to a PK crit animation. startAni shows it for the given seconds (playing
 * its animation if one is set), then hides it and calls the end listener; stopAni ends it early
 * without calling the listener.
 */
public class PKSVGAImageView extends SVGAImageView {

    public interface EndListener {
        void onEnd();
    }

    private EndListener endListener;
    private final Runnable endTask = this::onCountdownEnd;

    public PKSVGAImageView(Context context) {
        super(context);
    }

    public PKSVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PKSVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEndListener(EndListener endListener) {
        this.endListener = endListener;
    }

    /**
     * Runs the countdown for second seconds. With loop the animation repeats until the end,
     * otherwise it plays once.
     */
    public void startAni(int second, boolean loop) {
        removeCallbacks(endTask);
        setVisibility(VISIBLE);
        setLoops(loop ? 0 : 1);
        startAnimation();
        postDelayed(endTask, Math.max(0, second) * 1000L);
    }

    public void stopAni() {
        removeCallbacks(endTask);
        stopAnimation();
        setVisibility(INVISIBLE);
    }

    private void onCountdownEnd() {
        stopAni();
        if (endListener != null) {
            endListener.onEnd();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(endTask);
        super.onDetachedFromWindow();
    }
}
