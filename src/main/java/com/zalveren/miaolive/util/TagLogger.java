/*
 * Static wrappers over android.util.Log at debug, info and error levels; String.valueOf logs a
 * null message as the text "null".
 */
package com.zalveren.miaolive.util;

import android.util.Log;

/**
 * Tagged logging to logcat.
 */
public class TagLogger {

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }
}
