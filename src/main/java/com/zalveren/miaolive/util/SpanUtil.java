package com.zalveren.miaolive.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Coloured / sized ranges of text. Ranges are clamped to the text, so a short text never throws.
 */
public class SpanUtil {

    /** [start, end) in color (a "#RRGGBB" string) and sizePx pixels. */
    public static SpannableString createSizeColorSpan(String text, int start, int end, String color, int sizePx) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        int s = clamp(start, span.length());
        int e = clamp(end, span.length());
        if (s < e) {
            span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(sizePx), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    public static SpannableString createSpan(String text, int start, int end, String color, int sizePx) {
        return createSizeColorSpan(text, start, end, color, sizePx);
    }

    /** [start, end) in color (a "#RRGGBB" string). */
    public static SpannableString getColorSpan(String text, int start, int end, String color) {
        return colorize(text, start, end, Color.parseColor(color), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** [start, end) in color, with the given span flags. */
    public static SpannableString colorize(CharSequence text, int start, int end, int color, int flags) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        int s = clamp(start, span.length());
        int e = clamp(end, span.length());
        if (s < e) {
            span.setSpan(new ForegroundColorSpan(color), s, e, flags);
        }
        return span;
    }

    private static int clamp(int index, int length) {
        return Math.max(0, Math.min(index, length));
    }
}
