package com.zalveren.miaolive.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.tg.base.base.BaseApplication;

/**
 * Static key/value store over the application's SharedPreferences. get/put pick the typed
 * accessor from the type of the default or the value, so "font_size_new" written with put(key, int)
 * reads back with getInt(key, def).
 */
public class SpUtil {

    public static final String FILE_NAME = "miaolive_sp";

    private static SharedPreferences sp() {
        return BaseApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int def) {
        return sp().getInt(key, def);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long def) {
        return sp().getLong(key, def);
    }

    public static void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static float getFloat(String key, float def) {
        return sp().getFloat(key, def);
    }

    public static void putFloat(String key, float value) {
        sp().edit().putFloat(key, value).apply();
    }

    /**
     * Writes value with the accessor of its type; null removes the key. Other types are stored as
     * their toString().
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * Reads key with the accessor chosen by the type of def. A value stored under another type
     * reads as def.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T def) {
        SharedPreferences sp = sp();
        try {
            if (def instanceof Boolean) {
                return (T) Boolean.valueOf(sp.getBoolean(key, (Boolean) def));
            } else if (def instanceof Integer) {
                return (T) Integer.valueOf(sp.getInt(key, (Integer) def));
            } else if (def instanceof Long) {
                return (T) Long.valueOf(sp.getLong(key, (Long) def));
            } else if (def instanceof Float) {
                return (T) Float.valueOf(sp.getFloat(key, (Float) def));
            } else {
                return (T) sp.getString(key, def == null ? null : def.toString());
            }
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static boolean contains(String key) {
        return sp().contains(key);
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
