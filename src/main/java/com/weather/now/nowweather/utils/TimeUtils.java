/*
 * Formats and parses times with SimpleDateFormat in the Chinese locale, defaulting to yyyy-MM-dd,
 * and decides whether the current hour counts as night. Every call builds a new formatter, so no
 * formatter is shared between threads. Parse failures return 0 instead of throwing.
 */
package com.weather.now.nowweather.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtils {

    private static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd";


    public static String formatTime(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(time);
    }

    public static String formatTime(String pattern) {
        return formatTime(pattern, System.currentTimeMillis());
    }

    public static String formatTime(long time) {
        return formatTime(DEFAULT_DATE_FORMAT, time);
    }

    public static String formatTime() {
        return formatTime(DEFAULT_DATE_FORMAT, System.currentTimeMillis());
    }

    /**
     * Only ParseException is caught; a null timeStr or an invalid pattern still throws.
     */
    public static long parseTime(String pattern, String timeStr) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            return sdf.parse(timeStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Same as the pattern overload with yyyy-MM-dd; the result is local midnight of that day.
     */
    public static long parseTime(String timeStr) {
        SimpleDateFormat sdf = new SimpleDateFormat(DEFAULT_DATE_FORMAT, Locale.CHINA);
        try {
            return sdf.parse(timeStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static boolean isNight() {
        try {
            String time = formatTime("HH:mm");
            int hour = Integer.parseInt(time.split(":")[0]);
            // Night is 19:00 through 07:59: 07:30 gives hour 7, which is not above 7, so true;
            // 08:00 gives false; 19:00 gives true.
            if (hour <19 && hour >7){
                return false;
            }else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when formatting or parsing throws, and then the time counts as day.
        return false;
    }
}
