package com.zalveren.miaolive.util;

import android.content.Context;

/**
 * Older name of SpUtil reads; the same preferences, so values written through SpUtil read back here.
 */
public class PreferenceUtil {

    public static long getLong(Context context, String key, long def) {
        return SpUtil.getLong(key, def);
    }
}
