package com.zalveren.miaolive.util;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Decoded images of the chat lists (level badges, gift icons), by source; the least recently
 * used ones leave once the cache holds an eighth of the memory the app may use.
 */
public final class BitmapCache {

    private static final BitmapCache INSTANCE = new BitmapCache();

    private final LruCache<String, Bitmap> cache;

    public static BitmapCache getInstance() {
        return INSTANCE;
    }

    private BitmapCache() {
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<String, Bitmap>(Math.max(1024, maxKb)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return Math.max(1, value.getByteCount() / 1024);
            }
        };
    }

    public Bitmap get(String source) {
        return source == null ? null : cache.get(source);
    }

    public void put(String source, Bitmap bitmap) {
        if (source != null && bitmap != null) {
            cache.put(source, bitmap);
        }
    }

    public void clear() {
        cache.evictAll();
    }
}
