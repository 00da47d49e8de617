/*
 * Null-safe emptiness checks for text and collections, each passed straight to the ListUtils
 * overload of the same name and argument type.
 */
package com.zalveren.miaolive.util;

import java.util.Collection;

/**
 * Null-safe emptiness of text and lists (the same rules as ListUtils).
 */
public class EmptyUtil {

    /**
     * Whitespace-only text is not empty; only null or zero length is.
     */
    public static boolean isEmpty(CharSequence text) {
        return ListUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return ListUtils.isNotEmpty(text);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return ListUtils.isEmpty(collection);
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return ListUtils.isNotEmpty(collection);
    }
}
