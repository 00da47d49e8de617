package com.zalveren.album.trim;

import java.util.Locale;

/**
 * Video durations as clock text: m:ss ("1:05"), or h:mm:ss from an hour on; with
 * {@code padMinutes} the minutes always have two digits ("01:05").
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    public static String format(int seconds, boolean padMinutes) {
        if (seconds < 0) {
            seconds = 0;
        }
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, padMinutes ? "%02d:%02d" : "%d:%02d", minutes, secs);
    }
}
