package com.zalveren.miaolive.util;

import android.content.Context;

import com.tg.base.util.MessageFilter;

/**
 * Short counts for the room header ("1.2万", "12.3K") and clean-up of names and chat text read from
 * the socket; the same rules as FormatUtil.formatCountShort and MessageFilter.
 */
public class AmountFormatter {

    public static String format(Context context, long count) {
        return FormatUtil.formatCountShort(context, count);
    }

    /** A fixed-width name field without its NUL padding. */
    public static String format(String text) {
        return MessageFilter.formatText(text);
    }

    /** Chat text as it is sent: control characters removed and trimmed. */
    public static String formatMessage(String message) {
        return MessageFilter.filter(message);
    }
}
