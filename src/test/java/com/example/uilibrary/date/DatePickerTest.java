package com.example.uilibrary.date;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.example.uilibrary.date.cons.DPMode;
import com.example.uilibrary.date.utils.DealDataUtil;
import com.example.uilibrary.date.views.DatePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatePickerTest {
    private final List<String> picked = new ArrayList<>();

    /**
     * Each test instance starts its own event times from the current uptime.
     */
    private long now = SystemClock.uptimeMillis();

    private void tap(DatePicker picker, float x, float y) {
        // Each tap gets a later time, one second after the last, and the up comes 50 ms after its
        // down.
        now += 1000;
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void daysSitUnderTheirWeekDayAndATapPicksThatDay() {
        DatePicker picker = new DatePicker(RuntimeEnvironment.getApplication());
        picker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(String date) {
                picked.add(date);
            }
        });
        // 7 x 7 cells of 100 px: the week day names, then six weeks starting on Sunday
        picker.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
        picker.layout(0, 0, 700, 700);
        // The month counts from 1: 5 is May.
        picker.setDate(2024, 5);

        tap(picker, 350, 150); // no mode yet: nothing is picked
        picker.setMode(DPMode.SINGLE);
        // x 350 is column 3 (Wednesday); y 150 is the first week.
        tap(picker, 350, 150); // 2024-05-01 is a Wednesday
        tap(picker, 50, 150);  // the Sunday before it is April
        tap(picker, 50, 250);  // Sunday 5th
        // Column 5, fifth week: 28 Apr to 4 May, then 5-11, 12-18, 19-25, 26-1 Jun, so this is
        // Friday the 31st.
        tap(picker, 550, 550); // Friday 31st
        tap(picker, 650, 550); // June 1st
        tap(picker, 50, 50);   // week day names
        assertEquals(Arrays.asList("2024-5-1", "2024-5-5", "2024-5-31"), picked);

        picker.setDate(2023, 2); // February 2023 starts on a Wednesday, 28 days
        // Column 2, fifth week (26 Feb to 4 Mar), is Tuesday the 28th. Column 3 is 1 March and is
        // not picked.
        tap(picker, 250, 550);
        tap(picker, 350, 550); // no 29th
        assertEquals("2023-2-28", picked.get(picked.size() - 1));
        // Three days from May and one from February.
        assertEquals(4, picked.size());

        // the recipes page turns picked days into request dates and back into marks
        assertEquals("2024-05-05", DealDataUtil.getNormalDate("2024-5-5"));
        assertEquals("2024-5-5", DealDataUtil.toDate("2024-05-05"));
        // A one-digit number gets a leading zero; two digits stay as they are.
        assertEquals("03", DealDataUtil.dealTime("3"));
        assertEquals("12", DealDataUtil.dealTime("12"));
    }
}
