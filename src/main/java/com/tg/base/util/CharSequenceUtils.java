/*
 * Null-safe emptiness tests for CharSequence. isNotEmptyNorZero also rejects text that is exactly
 * "0", while "00" still passes.
 */
package com.tg.base.util;

public class CharSequenceUtils {

    public static boolean isEmpty(CharSequence string) {
        return (null == string || string.length() == 0);
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    public static boolean isNotEmptyNorZero(CharSequence str) {
        return isNotEmpty(str) && !("0".contentEquals(str));
    }
}
