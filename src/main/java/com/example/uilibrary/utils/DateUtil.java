package com.example.uilibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    /**
     * Patterns for SimpleDateFormat. They use the default locale and time zone.
     */
    public static final String FORMAT_YMD = "yyyy-MM-dd";
    public static final String FORMAT_YM = "yyyy-MM";
    public static final String FORMAT_Y = "yyyy";
    public static final String FORMAT_MM = "MM";
    private static final String FORMAT_YMDHMS = "yyyy-MM-dd HH:mm:ss";
    private static final String FORMAT_YMDHM = "yyyy-MM-dd HH:mm";

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurDateStr() {
        return getCurDateStr(FORMAT_YMDHMS);
    }

    public static String getCurDateStr(String format) {
        return getStrTime(format, System.currentTimeMillis());
    }

    public static String getStrTime(String format, long time) {
        // A new formatter is made on each call because SimpleDateFormat is not safe to share
        // between threads.
        return new SimpleDateFormat(format).format(new Date(time));
    }

    public static String getYYYY(long time) {
        return getStrTime(FORMAT_Y, time);
    }

    public static String getMM(long time) {
        return getStrTime(FORMAT_MM, time);
    }

    public static String getDD(long time) {
        return getStrTime("dd", time);
    }

    /**
     * A time in milliseconds as "yyyy-MM-dd HH:mm"; null when the time is not set (0 or less).
     */
    public static String getMillon(long time) {
        // 0 and negative times mean "not set" and give null, not the epoch date.
        if (time <= 0) {
            return null;
        }
        return getStrTime(FORMAT_YMDHM, time);
    }

    /**
     * A time in milliseconds as "yyyy-MM-dd".
     */
    public static String getDay(long time) {
        return getStrTime(FORMAT_YMD, time);
    }

    /**
     * Day of the week of a "yyyy-MM-dd" date (today when empty) as Calendar.DAY_OF_WEEK: 1 is
     * Sunday, 2 Monday ... 7 Saturday.
     */
    public static int getDayofweek(String date) {
        Calendar calendar = Calendar.getInstance();
        // With null or empty text the calendar keeps the current date.
        if (!MyCommonUtil.isEmpty(date)) {
            // The text must match yyyy-MM-dd. Otherwise parse gives null, which setTime does not
            // accept.
            calendar.setTime(parse(date, FORMAT_YMD));
        }
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * "yyyy-MM-dd HH:mm" to milliseconds; 0 when it cannot be read.
     */
    public static long getStringToDate(String time) {
        Date date = parse(time, FORMAT_YMDHM);
        // An unreadable time gives 0, the same value as the epoch itself.
        return date == null ? 0 : date.getTime();
    }

    /**
     * null when the text does not match the pattern.
     */
    public static Date parse(String date, String pattern) {
        try {
            // Parsing is lenient and reads only a leading match. "2020-13-01" rolls over into the
            // next year, and trailing text is ignored.
            return new SimpleDateFormat(pattern).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" to a Date; null when it cannot be read.
     */
    public static Date str2Date(String date) {
        return parse(date, FORMAT_YMDHMS);
    }
}
