/*
 * Date and time formatting helpers: relative chat timestamps, clock and duration strings, a
 * days-left label, and parsing of yyyy-MM-dd HH:mm:ss. Each method builds its own
 * SimpleDateFormat, so no formatter is shared between calls. Day boundaries follow the device's
 * default time zone.
 */
package com.zalveren.miaolive.util;

import android.content.Context;

import com.zalveren.miaolive.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

    public static long toMillis(Date date) {
        return date.getTime();
    }

    //聊天时间
    public static String formatChatTime(Context context, long time) {
        TimeZone tz = TimeZone.getDefault();
        Date today = new Date(System.currentTimeMillis());
        Date otherDay = new Date(time);
        // Local calendar days are compared. 0 shows the time only, 1 and 2 add the
        // R.string.day_s or beforeDay prefix, and anything else shows MM-dd.
        int day = (int) ((today.getTime() + tz.getOffset(today.getTime())) / 86400000L
                - (otherDay.getTime() + tz.getOffset(otherDay.getTime())) / 86400000L);
        // Adding each instant's zone offset before dividing by 86,400,000 gives local day numbers.
        // So a message at 23:50 checked at 00:10 the next local day differs by 1, though only 20
        // minutes passed. A future time gives a negative value and falls through to MM-dd.
        switch (day) {
            case 0:
                return formatHourMinute(time);
            case 1:
                return context.getString(R.string.day_s) + " " + formatHourMinute(time);
            case 2:
                return context.getString(R.string.beforeDay) + " " + formatHourMinute(time);
        }
        return formatMonthDay(time);
    }

    /**
     * Uses the default locale for the pattern's symbols.
     */
    public static String formatNow(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(new Date());
    }

    public static String formatHourMinute(long time) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(time));
    }

    public static String formatMonthDay(long time) {
        return new SimpleDateFormat("MM-dd", Locale.getDefault()).format(new Date(time));
    }

    public static String getTodayDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return formatter.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 距离结束时间：X天
     */
    public static String formatDaysLeft(Context context, int hours, String startTimeStr) {
        String result;
        // Rounds partial days up: 25 hours gives 2, 24 gives 1, 0 gives 0.
        int day = (int) Math.ceil(hours / 24.0);
        // Up to seven days shows the day count. Beyond that it shows the end-date text, or an
        // empty string when startTimeStr is null.
        if (day <= 7) {
            result = context.getString(R.string.time_day, day);
        } else {
            result = startTimeStr != null ? context.getString(R.string.time_end_date, startTimeStr) : "";
        }
        return result;
    }

    /**
     * True for any time from local midnight today onward, including future times.
     */
    public static boolean isToday(long time) {
        Date date = new Date(time);
        Calendar todayStart = Calendar.getInstance();
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MILLISECOND, 0);
        return !date.before(todayStart.getTime());
    }

    /**
     * Minutes are not capped at 59: 3725 seconds gives 62:05.
     */
    public static String formatMinutesSeconds(int seconds) {
        int min = seconds / 60;
        int sec = seconds % 60;
        return String.format(Locale.getDefault(), "%02d:%02d", min, sec);
    }

    public static String formatSecondsMmSs(long seconds) {
        long min = seconds / 60;
        long sec = seconds % 60;
        return String.format(Locale.getDefault(), "%02d:%02d", min, sec);
    }

    /**
     * 时间转换如 00:00:01
     *
     * @param seconds   秒数
     * @param isHasHour 是否带有小时单位
     */
    public static String formatDurationWithHours(long seconds, boolean isHasHour) {
        StringBuilder builder = new StringBuilder();
        if (isHasHour) {
            long hour = (seconds / 3600);
            builder.append(String.format(Locale.getDefault(), "%02d:", hour));
        }
        // Minutes wrap at 60 here. With hours, 3725 seconds gives 01:02:05; without hours it gives
        // 02:05 and the hour is dropped.
        long min = (seconds / 60) % 60;
        long sec = (seconds % 60);
        builder.append(String.format(Locale.getDefault(), "%02d:%02d", min, sec));
        return builder.toString();
    }

    /**
     * Pattern：yyyy-MM-dd HH:mm:ss
     */
    public static Date parseDateTime(String timeStr) {
        // Returns null when the text does not match the pattern.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = null;
        try {
            date = format.parse(timeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
}
