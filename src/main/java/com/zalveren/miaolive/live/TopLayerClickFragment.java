package com.zalveren.miaolive.live;

import android.os.CountDownTimer;

/**
 * Layer between {@link TopLayerFragmentImpl} and {@link TopLayerFragment}: holds the heart
 * (like) countdown that TopLayerFragment starts when the room reports likes (message 20020).
 */
public abstract class TopLayerClickFragment extends TopLayerFragmentImpl {

    /**
     * Counts down the hearts of one like message: each tick shows one heart through
     * {@link #onHeartTick()}, until the total time is over.
     */
    public class HeartTimer extends CountDownTimer {

        public HeartTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (isAdded()) {
                onHeartTick();
            }
        }

        @Override
        public void onFinish() {
        }
    }

    /** Shows one heart; called on every tick of a running {@link HeartTimer}. */
    protected void onHeartTick() {
    }
}
