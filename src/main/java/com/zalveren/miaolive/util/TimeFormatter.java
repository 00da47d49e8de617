package com.zalveren.miaolive.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Older names of the DateUtil calls, plus splitting "date time" strings and merging pages.
 */
public class TimeFormatter {

    public static long toMillis(Date date) {
        return DateUtil.toMillis(date);
    }

    /** Chat-style time: HH:mm today, yesterday/the day before with a prefix, else MM-dd. */
    public static String format(Context context, long time) {
        return DateUtil.formatChatTime(context, time);
    }

    public static boolean isToday(long time) {
        return DateUtil.isToday(time);
    }

    /**
     * Splits "yyyy-MM-dd HH:mm:ss" at the first space into {date, time}. Text without a space gives
     * {text, ""}; null gives {"", ""}.
     */
    public static String[] split(String dateTime) {
        if (dateTime == null) {
            return new String[]{"", ""};
        }
        String text = dateTime.trim();
        int space = text.indexOf(' ');
        if (space < 0) {
            return new String[]{text, ""};
        }
        return new String[]{text.substring(0, space), text.substring(space + 1).trim()};
    }

    public static String[] formatDateTime(String dateTime) {
        return split(dateTime);
    }

    /**
     * The items of page that are not already in existing (by equals), in page order; a null page
     * gives an empty list.
     */
    public static <T> List<T> removeDuplicates(List<T> existing, List<T> page) {
        List<T> result = new ArrayList<>();
        if (page == null) {
            return result;
        }
        for (T item : page) {
            if ((existing == null || !existing.contains(item)) && !result.contains(item)) {
                result.add(item);
            }
        }
        return result;
    }
}
