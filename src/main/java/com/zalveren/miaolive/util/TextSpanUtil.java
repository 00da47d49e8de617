package com.zalveren.miaolive.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Two-part text styling and the play URL of a stream.
 */
public class TextSpanUtil {

    /**
     * Shows text in textView with [0, split) at firstSizeSp/firstColor and [split, end) at
     * secondSizeSp/secondColor. A split outside the text is clamped to it.
     */
    public static void setSpanText(TextView textView, String text, int split,
                                   int firstSizeSp, int firstColor, int secondSizeSp, int secondColor) {
        if (textView == null || text == null) {
            return;
        }
        int index = Math.max(0, Math.min(split, text.length()));
        SpannableString span = new SpannableString(text);
        if (index > 0) {
            span.setSpan(new AbsoluteSizeSpan(firstSizeSp, true), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(firstColor), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (index < text.length()) {
            span.setSpan(new AbsoluteSizeSpan(secondSizeSp, true), index, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(secondColor), index, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(span);
    }

    /**
     * Turns a publish address (rtmp://host/app/stream) into its HTTP-FLV play address on the
     * play host (DomainConfig.hdlPlayHost + /app/stream.flv). Other addresses are returned as they
     * are.
     */
    public static String convertFlvUrl(String url) {
        if (url == null || !url.startsWith("rtmp://")) {
            return url;
        }
        int pathStart = url.indexOf('/', "rtmp://".length());
        if (pathStart < 0) {
            return url;
        }
        String path = url.substring(pathStart);
        if (!path.endsWith(".flv")) {
            path = path + ".flv";
        }
        return DomainConfig.hdlPlayHost + path;
    }
}
