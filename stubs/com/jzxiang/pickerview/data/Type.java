/*
 * Replacement for the TimePickerDialog library (com.jzxiang.pickerview): which fields the
 * dialog lets the user pick; written from the app's calls.
 */
package com.jzxiang.pickerview.data;

public enum Type {
    /**
     * The library also has ALL, HOURS_MINS and other types.
     */
    YEAR_MONTH_DAY, YEAR_MONTH
}
