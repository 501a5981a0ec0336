package com.example.uilibrary.date.utils;

/**
 * Converts between the picker's day strings ("yyyy-M-d") and padded ones ("yyyy-MM-dd").
 */
public class DealDataUtil {

    /**
     * Pads a month or day to two digits: "3" gives "03".
     */
    public static String dealTime(String time) {
        return time.length() < 2 ? "0" + time : time;
    }

    /**
     * "2017-3-5" gives "2017-03-05".
     */
    public static String getNormalDate(String date) {
        String[] temp = date.split("-");
        // Needs three parts separated by "-"; fewer throw ArrayIndexOutOfBoundsException.
        return temp[0] + "-" + dealTime(temp[1]) + "-" + dealTime(temp[2]);
    }

    /**
     * "2017-03-05" gives "2017-3-5".
     */
    public static String toDate(String date) {
        String[] temp = date.split("-");
        // parseInt drops leading zeros; a part that is not a number throws NumberFormatException.
        return Integer.parseInt(temp[0]) + "-" + Integer.parseInt(temp[1]) + "-" + Integer.parseInt(temp[2]);
    }
}
