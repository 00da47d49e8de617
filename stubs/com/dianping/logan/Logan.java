// Stand-in for Meituan Logan (not served by Maven Central; the real one writes through a native library): logs go to
// logcat, nothing is written or uploaded; only the members the program calls.
package com.dianping.logan;

import android.util.Log;

public class Logan {
    private static LoganConfig config;
    private static boolean debug;

    private Logan() {
    }

    public static void init(LoganConfig loganConfig) {
        config = loganConfig;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    /** Writes one log line of the given type. */
    public static void w(String log, int type) {
        if (debug) {
            Log.d("Logan", type + ": " + log);
        }
    }

    /** Flushes the log to its file. */
    public static void f() {
    }

    /** Uploads a day's log; the stand-in has no server and reports nothing. */
    public static void s(String url, String date, String appId, String unionId, String deviceId,
                         String buildVersion, String appVersion, SendLogCallback callback) {
    }
}
