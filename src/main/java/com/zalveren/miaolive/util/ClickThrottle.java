package com.zalveren.miaolive.util;

import android.os.SystemClock;

/**
 * Guards against repeated taps. One shared record of the last accepted click serves every caller:
 * a click inside the window after it is reported as rapid and leaves the record unchanged, so the
 * window counts from the last accepted click.
 */
public class ClickThrottle {

    /** Window of isRapidClick/isFastClick. */
    public static final long RAPID_INTERVAL = 500L;
    /** Window in which a second tap counts as a repeat (e.g. "press back again to leave"). */
    public static final long REPEAT_INTERVAL = 2000L;

    private static long lastClickTime;
    private static long lastTapTime;

    /** True when the previous accepted click was less than interval ms ago. */
    public static synchronized boolean isWithinInterval(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isRapidClick() {
        return isWithinInterval(RAPID_INTERVAL);
    }

    public static boolean isFastClick() {
        return isRapidClick();
    }

    /**
     * True on the second tap within REPEAT_INTERVAL of the first; that pair is then used up, so a
     * third tap starts a new pair.
     */
    public static synchronized boolean isRepeatedTap() {
        long now = SystemClock.elapsedRealtime();
        if (lastTapTime != 0 && now - lastTapTime < REPEAT_INTERVAL) {
            lastTapTime = 0;
            return true;
        }
        lastTapTime = now;
        return false;
    }

    /** Forgets the last click, so the next one is accepted. */
    public static synchronized void reset() {
        lastClickTime = 0;
        lastTapTime = 0;
    }
}
