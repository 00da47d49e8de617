/*
 * Null-safe checks and helpers: every isEmpty overload treats null as empty and each isNotEmpty is
 * its negation, hasText also rejects whitespace-only text, and the two dispose overloads cover the
 * RxJava 2 and RxJava 3 Disposable types.
 */
package com.zalveren.miaolive.util;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Null-safe emptiness checks for lists, maps, arrays and text, plus list and disposable helpers.
 */
public class ListUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isNotEmpty(Object[] array) {
        return !isEmpty(array);
    }

    /**
     * Length only: "  " is not empty here; use hasText to reject it.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /** Non-empty text that is not only whitespace. */
    public static boolean hasText(CharSequence text) {
        if (text == null) {
            return false;
        }
        // Stops at the first non-whitespace char; e.g. " a" returns true at index 1, while ""
        // skips the loop and returns false.
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** Appends all of another to original; nothing happens when either is null. */
    public static <T> void addAll(List<T> original, Collection<? extends T> another) {
        if (original != null && another != null) {
            original.addAll(another);
        }
    }

    /**
     * Skipping an already disposed one avoids a second dispose call; the null check lets callers
     * pass a field never assigned.
     */
    public static void dispose(io.reactivex.disposables.Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Same rule for the RxJava 3 type.
     */
    public static void dispose(io.reactivex.rxjava3.disposables.Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
