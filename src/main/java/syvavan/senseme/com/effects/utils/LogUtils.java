/*
 * Thin wrappers that pass the tag, the message and, for the three-argument e, a throwable straight
 * to android.util.Log.
 */
package syvavan.senseme.com.effects.utils;

import android.util.Log;

/** Log helper of the effects module. */
public class LogUtils {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
