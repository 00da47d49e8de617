package com.zalveren.miaolive.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Values learned while the app runs (not preferences), held by AppHolder for the whole process.
 */
public class DynamicData {

    private final Map<String, Object> values = new HashMap<>();

    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T get(String key, T def) {
        Object value = values.get(key);
        return value == null ? def : (T) value;
    }

    public synchronized void clear() {
        values.clear();
    }
}
