/*
 * Draws a month as a 7x7 grid of equal cells: row 0 holds week day names, and rows 1 to 6 hold the
 * days, shifted by the weekday of the first. The shown year and month start at today's and change
 * through setDate or through flings into changeMonth, which notifies the change listener. A
 * GestureDetector turns taps into getDayAt lookups; in SINGLE mode a valid day becomes
 * selectedDate, is redrawn filled and is sent to the picked listener. onDraw rebuilds each day's
 * "yyyy-M-d" string to compare with the selection, with today and with DPCManager's marked days,
 * so all three must use that unpadded form.
 */
package com.example.uilibrary.date.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.example.uilibrary.date.bizs.calendars.DPCManager;
import com.example.uilibrary.date.bizs.decors.DPDecor;
import com.example.uilibrary.date.cons.DPMode;

import java.util.Calendar;

/**
 * Month calendar: a row of week day names (Sunday first) over six rows of seven days.
 * Tapping a day picks it (once a mode is set) and reports it as "yyyy-M-d"; a horizontal fling
 * shows the next or previous month. Days DPCManager names get DPDecor.drawDecorT.
 */
public class DatePicker extends View {
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_WEEK = Color.parseColor("#999999");
    private static final int COLOR_SELECT = Color.parseColor("#FF6D8C");
    private static final int COLOR_TODAY = Color.parseColor("#42A5F5");

    /**
     * month is 1-based here, unlike Calendar's 0-based months, so each Calendar call subtracts or
     * adds 1.
     */
    private int year, month;
    /**
     * Unpadded "yyyy-M-d" string of the picked day, or null before any pick; it is kept across
     * month changes and matches again when its month is shown.
     */
    private String selectedDate;
    /**
     * Null until setMode is called, so taps pick nothing.
     */
    private DPMode mode;
    private DPDecor dpDecor;
    private boolean isTodayDisplay = true;
    private OnDatePickedListener onDatePickedListener;
    private OnDateChangeListener onDateChangeListener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GestureDetector gestureDetector;

    public interface OnDatePickedListener {
        void onDatePicked(String date);
    }

    public interface OnDateChangeListener {
        void onYearChange(int year);

        void onMonthChange(int month);
    }

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        paint.setTextAlign(Paint.Align.CENTER);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector follow the rest of the gesture, so taps
                // and flings are reported.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int day = getDayAt(e.getX(), e.getY());
                if (mode == DPMode.SINGLE && day > 0) {
                    selectedDate = year + "-" + month + "-" + day;
                    invalidate();
                    if (onDatePickedListener != null) {
                        onDatePickedListener.onDatePicked(selectedDate);
                    }
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    // A swipe left (negative x velocity) shows the next month and a swipe right
                    // the previous one; mostly vertical flings are ignored.
                    changeMonth(velocityX < 0 ? 1 : -1);
                }
                return true;
            }
        });
        // Quick taps on two days are two picks, not a double tap.
        gestureDetector.setOnDoubleTapListener(null);
    }

    /**
     * Does not notify onDateChangeListener; only changeMonth does.
     */
    public void setDate(int year, int month) {
        this.year = year;
        this.month = month;
        invalidate();
    }

    private void changeMonth(int step) {
        int oldYear = year;
        Calendar calendar = Calendar.getInstance();
        // Day 1 is used so adding months never spills over, as it could from the 31st.
        calendar.set(year, month - 1, 1);
        // Calendar handles the year rollover: December 2017 plus one gives January 2018, so
        // onYearChange(2018) and then onMonthChange(1) fire.
        calendar.add(Calendar.MONTH, step);
        setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        if (onDateChangeListener != null) {
            if (oldYear != year) {
                onDateChangeListener.onYearChange(year);
            }
            onDateChangeListener.onMonthChange(month);
        }
    }

    /**
     * Whether today is marked.
     */
    public void setTodayDisplay(boolean isTodayDisplay) {
        this.isTodayDisplay = isTodayDisplay;
        invalidate();
    }

    /**
     * This calendar holds no festival, holiday or deferred-task data, so the next three have
     * nothing to show or hide.
     */
    public void setFestivalDisplay(boolean isFestivalDisplay) {
    }

    public void setHolidayDisplay(boolean isHolidayDisplay) {
    }

    public void setDeferredDisplay(boolean isDeferredDisplay) {
    }

    public void setMode(DPMode mode) {
        this.mode = mode;
    }

    public void setDPDecor(DPDecor dpDecor) {
        this.dpDecor = dpDecor;
        invalidate();
    }

    public void setOnDatePickedListener(OnDatePickedListener onDatePickedListener) {
        this.onDatePickedListener = onDatePickedListener;
    }

    public void setOnDateChangeListener(OnDateChangeListener onDateChangeListener) {
        this.onDateChangeListener = onDateChangeListener;
    }

    /**
     * Column (0 = Sunday) of the first day of the shown month.
     */
    private int getFirstColumn() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, 1);
        // DAY_OF_WEEK is 1 for Sunday, so subtracting 1 gives the Sunday-first column.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    private int getDaysOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * The day shown at a point, or 0 where no day of this month is.
     */
    int getDayAt(float x, float y) {
        float cellWidth = getWidth() / 7f;
        // The height is split into seven rows: one of names and six of days.
        float cellHeight = getHeight() / 7f;
        // The names row gives -1 and is rejected below.
        int row = (int) (y / cellHeight) - 1;
        int column = (int) (x / cellWidth);
        if (row < 0 || column > 6) {
            return 0;
        }
        // Example: a month whose first falls on Wednesday (column 3), tapped in the first day row
        // at column 5, gives 0*7+5-3+1 = day 3; column 1 gives -1, so 0 is returned.
        int day = row * 7 + column - getFirstColumn() + 1;
        return day >= 1 && day <= getDaysOfMonth() ? day : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Square cells unless the height is fixed.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : width;
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All touches go through the detector, which consumes the gesture because onDown returns
        // true.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / 7f;
        // Text is a third of the smaller cell side, so it fits cells of any shape.
        paint.setTextSize(Math.min(cellWidth, cellHeight) / 3);
        Calendar today = Calendar.getInstance();
        // Built unpadded, like the day strings below, so plain string equality finds today.
        String todayDate = today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH);
        for (int column = 0; column < 7; column++) {
            paint.setColor(COLOR_WEEK);
            // Subtracting half of descent plus ascent centres the text vertically on the cell's
            // middle.
            canvas.drawText(WEEK_NAMES[column], cellWidth * column + cellWidth / 2, cellHeight / 2 - (paint.descent() + paint.ascent()) / 2, paint);
        }
        int firstColumn = getFirstColumn();
        for (int day = 1; day <= getDaysOfMonth(); day++) {
            // Example: with the first in column 3, day 10 has index 12, so it sits in column 5 of
            // row 2.
            int index = day - 1 + firstColumn;
            int column = index % 7;
            int row = index / 7 + 1;
            Rect rect = new Rect((int) (cellWidth * column), (int) (cellHeight * row),
                    (int) (cellWidth * (column + 1)), (int) (cellHeight * (row + 1)));
            String date = year + "-" + month + "-" + day;
            // Dividing by 2.5 makes the circle's diameter 80% of the smaller cell side.
            float radius = Math.min(cellWidth, cellHeight) / 2.5f;
            boolean isSelected = date.equals(selectedDate);
            if (isSelected) {
                paint.setColor(COLOR_SELECT);
                canvas.drawCircle(rect.centerX(), rect.centerY(), radius, paint);
            } else if (isTodayDisplay && date.equals(todayDate)) {
                paint.setColor(COLOR_TODAY);
                // The paint is shared with the text and later circles, so FILL is restored right
                // after the outline.
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(rect.centerX(), rect.centerY(), radius, paint);
                paint.setStyle(Paint.Style.FILL);
            }
            if (dpDecor != null && DPCManager.getInstance().isDecorT(date)) {
                // The decor gets the top-right quarter of the cell and the shared paint; the
                // colour is reset next, but other paint changes it makes carry over.
                dpDecor.drawDecorT(canvas, new Rect(rect.centerX(), rect.top, rect.right, rect.centerY()), paint, date);
            }
            paint.setColor(isSelected ? Color.WHITE : COLOR_TEXT);
            // Drawn last so that the number sits over the circle and the decor.
            canvas.drawText(String.valueOf(day), rect.centerX(), rect.centerY() - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
