package com.zalveren.miaolive.util;

/**
 * Older name of the double-click guard; shares ClickThrottle's record of the last click.
 */
public class ClickUtil {

    public static boolean isFastClick() {
        return ClickThrottle.isRapidClick();
    }

    public static boolean isFastDoubleClick() {
        return ClickThrottle.isRapidClick();
    }
}
