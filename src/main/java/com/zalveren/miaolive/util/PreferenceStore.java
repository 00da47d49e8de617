package com.zalveren.miaolive.util;

/**
 * Older name of SpUtil writes; the same preferences.
 */
public class PreferenceStore {

    public static void putBoolean(String key, boolean value) {
        SpUtil.putBoolean(key, value);
    }

    public static boolean getBoolean(String key, boolean def) {
        return SpUtil.getBoolean(key, def);
    }
}
