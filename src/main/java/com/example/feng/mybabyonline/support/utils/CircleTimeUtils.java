/*
 * Formats timestamps given in milliseconds for display. timeLogic picks a relative Chinese label
 * by elapsed seconds and falls back to a month-day date. The other helpers format full date-times,
 * parse strings into Dates, and compute the neighbouring year or month from the current clock. All
 * calculations use Calendar in the default time zone, and the two static SimpleDateFormat
 * instances are shared by every caller.
 */
package com.example.feng.mybabyonline.support.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CircleTimeUtils {
    /**
     * Month-day pattern used by dateToString, so the result looks like 03-07.
     */
    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM-dd");
    private static SimpleDateFormat DATE_FORMAT1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * time is in epoch milliseconds. For example, 90 000 ms ago gives disTime 90 and "1分钟前".
     * Thirty hours ago gives 108 000, which falls in the one-to-two-day band, so the result is
     * "昨天". Bands are measured in elapsed time, not calendar days.
     */
    public static String timeLogic(long time) {

        Calendar c = Calendar.getInstance();
        c.get(Calendar.DATE);
        long timeMillis = c.getTimeInMillis();

        // Integer division truncates to whole seconds. A future time, or one less than a second
        // ago, gives disTime ≤ 0; that matches no band and falls through to dateToString.
        long disTime = (timeMillis - time) / 1000;
        StringBuffer buffer = new StringBuffer();
        if (disTime > 0 && disTime < 60) {
            buffer.append(disTime + "秒前");
            return buffer.toString();
        }
        if (disTime >= 60 && disTime < 3600) {
            // Minutes are truncated, so 3599 s gives 59.
            buffer.append(disTime / 60 + "分钟前");
            return buffer.toString();
        }
        if (disTime >= 3600 && disTime < 24 * 3600) {
            buffer.append(disTime / 3600 + "小时前");
            return buffer.toString();
        }
        if (disTime >= 24 * 3600 && disTime < 2 * 24 * 3600) {
            buffer.append("昨天");
            return buffer.toString();
        }
        if (disTime >= 2 * 24 * 3600 && disTime < 3 * 24 * 3600) {
            buffer.append("前天");
            return buffer.toString();
        }
        if (disTime >= 3 * 24 * 3600) {
            return dateToString(time);
        } else {
            return dateToString(time);
        }
    }

    /**
     * Either branch formats as MM-dd, so the year never appears in the result.
     */
    public static String dateToString(long time) {
        Calendar c = Calendar.getInstance();
        Date date = new Date(time);
        c.setTime(date);
        int year = c.get(Calendar.YEAR);
        if (year == getYear()) {
            return DATE_FORMAT.format(date);
        } else {
            return DATE_FORMAT.format(date);
        }
    }

    /**
     * 将时间戳转化为 固定的formart 格式
     * @param time
     * @return
     */
    public static String dateToString1(long time) {
        // Always uses the full year-to-second pattern, whichever year the timestamp falls in.
        Calendar c = Calendar.getInstance();
        Date date = new Date(time);
        c.setTime(date);
        int year = c.get(Calendar.YEAR);
        if (year == getYear()) {
            return DATE_FORMAT1.format(date);
        } else {
            return DATE_FORMAT1.format(date);
        }
    }

    /**
     * 获取当前年份
     *
     * @return
     */
    public static int getYear() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR);
    }

    /**
     * 将字符串转化为Date类型，比如 dateStr ="2017-09-13"，format = "yyyy-MM-dd"即可
     *
     * @param dateStr
     * @param format
     * @return
     */
    public static Date strToDate(String dateStr, String format) {
        // Returns null for null or empty input, and also when parsing fails; the ParseException is
        // only printed.
        Date date = null;
        if (!TextUtils.isEmpty(dateStr)) {
            DateFormat df = new SimpleDateFormat(format);
            try {
                date = df.parse(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    /**
     * 获取前一年的yyyy格式
     *
     * @return
     */
    public static int getLastYear() {
        Calendar c = Calendar.getInstance();
        // Calendar.add moves back one year, so the result is the current year minus one.
        c.add(Calendar.YEAR, -1);// 日期减1年
        return c.get(Calendar.YEAR);
    }
    /**
     * 获取下一年的yyyy格式
     *
     * @return
     */
    public static int getNextYear() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR ,  1);// 日期加1年
        return c.get(Calendar.YEAR);
    }
    /**
     * 注意！！！！！！--因为Calendar.MONTH为0~11
     * 得到前一个月的MM格式
     *
     * @return
     */
    public static int getLastMonth() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -1);// 日期减1个月
        // Calendar.MONTH is 0-based, hence the +1. In January, add(-1) rolls back to December of
        // the previous year, and the result is 12.
        int res = c.get(Calendar.MONTH) + 1;
        return res;
    }
    /**
     * 注意！！！！！！--因为Calendar.MONTH为0~11
     * 得到下一个月的MM格式
     *
     * @return
     */
    public static int getNextMonth() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, 1);// 日期加1个月
        // In December, add(1) rolls over to January, giving 0 + 1 = 1.
        int res =  c.get(Calendar.MONTH)+1;
        return res;
    }
}
