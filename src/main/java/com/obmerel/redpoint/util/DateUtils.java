/*
 * Pattern constants for SimpleDateFormat plus two helpers. format renders a Date with a given
 * pattern in the default locale. isInToday checks whether a timestamp falls on the current
 * calendar day in the default time zone.
 */
package com.obmerel.redpoint.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化工具
 */
public class DateUtils {

    public static final String FORMAT_SHORT = "yyyy-MM-dd";
    public static final String FORMAT_LONG = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_LONG3 = "yyyy-MM-dd HH:mm";
    /** 只有时间 */
    public static final String FORMAT_LONG4 = "HH:mm";
    public static final String FORMAT_LONG5 = "MM-dd HH:mm";
    /** 去掉"-"后即为yyyyMMdd */
    public static final String FORMAT_SHORT_CN2 = "yyyy-MM-dd";
    public static final String FORMAT_NORMAL_CN = "MM月dd日 HH:mm";
    /** 只有日期（月日） */
    public static final String ONLY_DAY = "MM-dd";

    public static String format(Date date, String pattern) {
        // SimpleDateFormat is not thread-safe, so a new one is made on every call. With HH the
        // hour is 24-hour with a leading zero, so 9:05 pm prints as 21:05.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 时间戳是否在今天
     */
    public static boolean isInToday(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        // Both year and day of year must match, so the same day number in another year does not
        // count as today.
        return now.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
    }
}
