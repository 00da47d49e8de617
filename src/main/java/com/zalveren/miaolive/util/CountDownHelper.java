package com.zalveren.miaolive.util;

import android.os.CountDownTimer;

/**
 * A restartable countdown reporting whole seconds left. Every tick calls onTick(true, seconds) and
 * onCountDown(true, seconds); the end calls both with (false, 0). start cancels a countdown that
 * still runs.
 */
public class CountDownHelper {

    private CountDownTimer timer;
    private boolean running;

    public void start(long millisInFuture, long intervalMillis) {
        cancel();
        running = true;
        timer = new CountDownTimer(millisInFuture, intervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = (millisUntilFinished + 999) / 1000;
                CountDownHelper.this.onTick(true, seconds);
                onCountDown(true, seconds);
            }

            @Override
            public void onFinish() {
                running = false;
                CountDownHelper.this.onTick(false, 0);
                onCountDown(false, 0);
            }
        };
        timer.start();
    }

    /** Stops without calling back. */
    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    /** run is false once, at the end, with 0 seconds. */
    public void onTick(boolean run, long secondsLeft) {
    }

    /** run is false once, at the end, with 0 seconds. */
    public void onCountDown(boolean run, long secondsLeft) {
    }
}
