/*
 * An InputFilter that rebuilds the inserted text only when it holds white space, so input without
 * any passes through untouched.
 */
package com.zalveren.miaolive.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops white space from typed or pasted text (passwords, nicknames).
 */
public class SpaceInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isWhitespace(c)) {
                if (sb == null) {
                    // At the first white space, copy the characters before it; for "ab cd" this
                    // keeps "ab", then appends "cd" to return "abcd".
                    sb = new StringBuilder(source.subSequence(start, i));
                }
            } else if (sb != null) {
                sb.append(c);
            }
        }
        // null keeps the input unchanged.
        return sb == null ? null : sb.toString();
    }
}
