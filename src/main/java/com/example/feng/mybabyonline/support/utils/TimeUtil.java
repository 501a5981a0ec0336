/*
 * Parses date strings into Date objects.
 */
package com.example.feng.mybabyonline.support.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具类
 */
public class TimeUtil {

    /**
     * 把yyyy-MM-dd格式的日期转成Date
     */
    public static Date DateToStamp(String s) throws ParseException {
        // A new formatter is made on each call, so callers never share one. Midnight is taken in
        // the default time zone, and text that does not match throws ParseException.
        return new SimpleDateFormat("yyyy-MM-dd").parse(s);
    }
}
