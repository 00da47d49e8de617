package com.zalveren.miaolive.util;

import android.app.Activity;

/**
 * Closes an activity unless it is already going away.
 */
public class ActivityUtil {

    public static void close(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
