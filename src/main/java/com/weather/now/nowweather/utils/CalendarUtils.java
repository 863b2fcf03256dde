/*
 * Turns timestamps and yyyy-MM-dd date strings into Chinese weekday labels, a today, yesterday or
 * day-before-yesterday label, and a today check. String inputs go through TimeUtils.parseTime.
 * Weekday labels come from getDayOfWeek(int), which maps Calendar.DAY_OF_WEEK values 1 to 7,
 * Sunday first.
 */
package com.weather.now.nowweather.utils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarUtils {

    /**
     * 86,400,000 ms, a fixed day length with no daylight-saving adjustment.
     */
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    public static String getDayOfWeek() {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        return getDayOfWeek(dayOfWeek);
    }

    /**
     * @return 某一天是周几
     */
    public static String getDayOfWeek(String day) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // An unparseable string makes parseTime return 0, so the weekday of the epoch is returned
        // instead of an error.
        calendar.setTime(new Date(TimeUtils.parseTime(day)));
        return getDayOfWeek(calendar.get(Calendar.DAY_OF_WEEK));
    }

    public static String getSemanticDate(long time) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTime(new Date(time));
        Calendar todayCalendar = Calendar.getInstance(Locale.CHINA);
        todayCalendar.setTime(new Date());
        // Local days since the epoch, so that yesterday on the 1st is the last day of last month.
        int todayDay = (int) ((todayCalendar.getTimeInMillis() + todayCalendar.get(Calendar.ZONE_OFFSET) + todayCalendar.get(Calendar.DST_OFFSET)) / DAY_MILLIS);
        int reqDay = (int) ((calendar.getTimeInMillis() + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / DAY_MILLIS);
        // Only differences of 0, 1 or 2 days get a word; a future time, or one three or more days
        // back, falls through to the weekday name.
        if (todayDay == reqDay) {
            return "今天";
        }
        if (todayDay - 1 == reqDay) {
            return "昨天";
        }
        if (todayDay - 2 == reqDay) {
            return "前天";
        }
        return getDayOfWeek(calendar.get(Calendar.DAY_OF_WEEK));
    }

    public static String getDayOfWeek(int dayOfWeek) {
        switch (dayOfWeek) {
            case 1:
                return "周日";
            case 2:
                return "周一";
            case 3:
                return "周二";
            case 4:
                return "周三";
            case 5:
                return "周四";
            case 6:
                return "周五";
            case 7:
                return "周六";
            default:
                // Any value outside 1 to 7 yields this label.
                return "未知";
        }
    }

    /**
     * @param day 某一天的格式化日期
     * @return 是否是今天
     */
    public static boolean isToday(String day) {
        // A parse failure is compared as the epoch, which yields false.
        return isToday(TimeUtils.parseTime(day));
    }

    /**
     * @param time 时间戳
     * @return 是否是今天
     */
    public static boolean isToday(long time) {
        // Uses the default locale, unlike the other methods; year and day-of-year do not depend on
        // locale.
        Calendar todayCalendar = Calendar.getInstance();
        todayCalendar.setTime(new Date(System.currentTimeMillis()));

        Calendar reqCalendar = Calendar.getInstance();
        reqCalendar.setTime(new Date(time));
        // The year must match as well, since each day-of-year value recurs every year.
        return reqCalendar.get(Calendar.YEAR) == todayCalendar.get(Calendar.YEAR) &&
                (reqCalendar.get(Calendar.DAY_OF_YEAR) - todayCalendar.get(Calendar.DAY_OF_YEAR)) == 0;
    }
}
