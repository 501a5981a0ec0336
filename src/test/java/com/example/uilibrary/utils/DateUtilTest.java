/*
 * Checks the formatting and parsing helpers of DateUtil against instants built with Calendar in
 * the default time zone. The helpers therefore agree on the expected values whatever zone the test
 * runs in.
 */
package com.example.uilibrary.utils;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class DateUtilTest {

    /**
     * clear() zeroes seconds and milliseconds, so the value is exact to the minute. month is
     * 1-based here and shifted to Calendar's 0-based month.
     */
    private static long time(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute);
        return calendar.getTimeInMillis();
    }

    @Test
    public void formatsTheFieldsTheScreensParse() {
        long t = time(2017, 3, 5, 8, 9);
        assertEquals("2017-03-05", DateUtil.getStrTime(DateUtil.FORMAT_YMD, t));
        assertEquals("2017-03", DateUtil.getStrTime(DateUtil.FORMAT_YM, t));
        assertEquals("2017", DateUtil.getYYYY(t));
        assertEquals("03", DateUtil.getMM(t));
        assertEquals("05", DateUtil.getDD(t));
        assertEquals("2017-03-05", DateUtil.getDay(t));
        assertEquals("2017-03-05 08:09", DateUtil.getMillon(t));
        // A time of 0 gives null rather than a formatted date.
        assertNull(DateUtil.getMillon(0));
    }

    @Test
    public void readsDatesBack() {
        // the month buttons of the recipes page build unpadded months
        assertEquals(time(2017, 1, 1, 1, 1), DateUtil.getStringToDate("2017-1-01 01:01"));
        assertEquals(time(2018, 12, 1, 1, 1), DateUtil.getStringToDate("2018-12-01 01:01"));
        assertEquals(time(2024, 5, 6, 8, 0), DateUtil.str2Date("2024-05-06 08:00:00").getTime());
        assertTrue(DateUtil.str2Date("2024-05-06 08:00:00").before(DateUtil.parse("2024-05-06 18:00:00", "yyyy-MM-dd HH:mm:ss")));
        // A string that does not fit the pattern yields null, not an exception.
        assertNull(DateUtil.parse("08:00", "yyyy-MM-dd"));
        // 2024-05-06 is a Monday: Calendar.MONDAY
        assertEquals(Calendar.MONDAY, DateUtil.getDayofweek("2024-05-06"));
        // An empty date string gives today's week day.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_WEEK), DateUtil.getDayofweek(""));
    }
}
