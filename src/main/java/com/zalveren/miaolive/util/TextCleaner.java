package com.zalveren.miaolive.util;

import com.tg.base.util.MessageFilter;

/**
 * Cleaning of names read from the server (see MessageFilter).
 */
public class TextCleaner {

    /** Drops NUL padding and surrounding white space. */
    public static String cleanName(String name) {
        return MessageFilter.formatText(name);
    }

    /** Drops control characters. */
    public static String filterName(String name) {
        return MessageFilter.filterText(name);
    }
}
