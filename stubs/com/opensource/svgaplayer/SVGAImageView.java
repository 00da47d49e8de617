// Stand-in for SVGAPlayer-Android (not served by Maven Central): no SVGA rendering; only the members the program calls.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows no frames. startAnimation runs the callback as a finished play-through on the next
 * main-thread turn: each loop after the first is reported as a repeat, then onFinished. Loops of
 * 0 (endless) keep it animating until stopAnimation.
 */
public class SVGAImageView extends ImageView {
    public enum FillMode { Backward, Forward, Clear }

    private int loops;
    private boolean animating;
    private SVGACallback callback;
    private FillMode fillMode = FillMode.Forward;
    private SVGAVideoEntity videoItem;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public FillMode getFillMode() {
        return fillMode;
    }

    public void setFillMode(FillMode fillMode) {
        this.fillMode = fillMode;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startAnimation() {
        animating = true;
        // Every loop ends on the next main-thread turn, with a single onStep(0, 1.0) before
        // onFinished; SVGAPlayer plays frames over time and calls onStep for each frame.
        mainHandler.post(() -> {
            if (!animating || loops <= 0) {
                return;
            }
            for (int i = 1; i < loops; i++) {
                if (callback != null) {
                    callback.onRepeat();
                }
            }
            animating = false;
            if (callback != null) {
                callback.onStep(0, 1.0);
                callback.onFinished();
            }
        });
    }

    public void stopAnimation() {
        stopAnimation(false);
    }

    public void stopAnimation(boolean clear) {
        animating = false;
        if (clear) {
            setImageDrawable(null);
        }
    }

    public void pauseAnimation() {
        animating = false;
        if (callback != null) {
            callback.onPause();
        }
    }

    /**
     * The percentage is ignored here, unlike SVGAPlayer, which first moves to that frame.
     */
    public void stepToPercentage(double percentage, boolean andPlay) {
        if (andPlay) {
            startAnimation();
        }
    }
}
