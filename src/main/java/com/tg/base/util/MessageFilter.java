package com.tg.base.util;

/**
 * Cleans chat text and names: fixed-width byte fields come with NUL padding, and user text may
 * carry control characters that break a one-line chat row. null always becomes "".
 */
public class MessageFilter {

    /** Drops NUL characters (the padding of fixed-width fields) and surrounding white space. */
    public static String formatText(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("\u0000", "").trim();
    }

    /** Drops control characters other than line breaks; the text is not trimmed. */
    public static String filterText(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\n' || !Character.isISOControl(c)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Text ready to send or show in one chat row: control characters (line breaks included) and
     * NULs removed, then trimmed. May be empty.
     */
    public static String filter(String text) {
        return filterText(formatText(text)).replace("\n", " ").trim();
    }
}
