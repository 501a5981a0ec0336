package com.example.uilibrary.date.cons;

/**
 * How days are picked in a DatePicker: SINGLE picks one day at a time.
 */
public enum DPMode {
    /**
     * Without a mode set, DatePicker ignores taps on days.
     */
    SINGLE
}
