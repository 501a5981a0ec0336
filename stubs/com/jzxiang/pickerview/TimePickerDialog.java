/*
 * Replacement for the TimePickerDialog library (com.jzxiang.pickerview), written from the app's
 * calls: a support DialogFragment made by its Builder. It shows one NumberPicker per field of
 * the Type (year, month and for YEAR_MONTH_DAY the day), each followed by its label text, kept
 * between the min and max time; the sure button gives OnDateSetListener the picked time in
 * milliseconds (the fields not shown, and the time of day, come from the current time).
 * Defaults: current = now, min = 1970-01-01, max = ten years after now.
 * The wheel colours and text size apply from Android 10 (NumberPicker.setTextColor/setTextSize).
 */
package com.jzxiang.pickerview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {

    private OnDateSetListener callBack;
    private String cancelString = "";
    private String sureString = "";
    private String titleString = "";
    private String yearText = "";
    private String monthText = "";
    private String dayText = "";
    private boolean cyclic = true;
    private long minMillseconds = 0;
    private long maxMillseconds = System.currentTimeMillis() + 10L * 365 * 24 * 60 * 60 * 1000;
    private long currentMillseconds = System.currentTimeMillis();
    private int themeColor;
    private Type type = Type.YEAR_MONTH_DAY;
    private int wheelItemTextNormalColor;
    private int wheelItemTextSelectorColor;
    private int wheelItemTextSize;

    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(Math.max(minMillseconds, Math.min(maxMillseconds, currentMillseconds)));

        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        yearPicker = addPicker(layout, yearText);
        monthPicker = addPicker(layout, monthText);
        // Any Type other than YEAR_MONTH_DAY gets only the year and month wheels in this stub, so
        // dayPicker stays null; the library also shows hour and minute wheels for the types that
        // name them, such as ALL.
        if (type == Type.YEAR_MONTH_DAY) {
            dayPicker = addPicker(layout, dayText);
        }
        Calendar min = calendar(minMillseconds);
        Calendar max = calendar(maxMillseconds);
        yearPicker.setMinValue(min.get(Calendar.YEAR));
        yearPicker.setMaxValue(max.get(Calendar.YEAR));
        yearPicker.setValue(current.get(Calendar.YEAR));
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(current.get(Calendar.MONTH) + 1);
        if (dayPicker != null) {
            dayPicker.setMinValue(1);
            dayPicker.setMaxValue(31);
            dayPicker.setValue(current.get(Calendar.DAY_OF_MONTH));
        }
        updateRanges();
        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateRanges();
            }
        };
        yearPicker.setOnValueChangedListener(listener);
        monthPicker.setOnValueChangedListener(listener);

        return new AlertDialog.Builder(getActivity())
                .setTitle(titleString)
                .setView(layout)
                .setNegativeButton(cancelString, null)
                .setPositiveButton(sureString, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callBack != null) {
                            callBack.onDateSet(TimePickerDialog.this, getSelectedMillseconds());
                        }
                    }
                })
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (themeColor != 0) {
            AlertDialog dialog = (AlertDialog) getDialog();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(themeColor);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(themeColor);
        }
    }

    private NumberPicker addPicker(LinearLayout layout, String label) {
        NumberPicker picker = new NumberPicker(getActivity());
        if (Build.VERSION.SDK_INT >= 29) {
            if (wheelItemTextSelectorColor != 0) picker.setTextColor(wheelItemTextSelectorColor);
            if (wheelItemTextSize > 0) {
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        wheelItemTextSize, getResources().getDisplayMetrics()));
            }
        }
        layout.addView(picker);
        TextView textView = new TextView(getActivity());
        textView.setText(label);
        if (wheelItemTextNormalColor != 0) textView.setTextColor(wheelItemTextNormalColor);
        layout.addView(textView);
        return picker;
    }

    private static Calendar calendar(long millseconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millseconds);
        return calendar;
    }

    /**
     * 按最小/最大时间限制月、日的可选范围
     */
    private void updateRanges() {
        Calendar min = calendar(minMillseconds);
        Calendar max = calendar(maxMillseconds);
        int year = yearPicker.getValue();
        boolean minYear = year == min.get(Calendar.YEAR);
        boolean maxYear = year == max.get(Calendar.YEAR);
        setRange(monthPicker, minYear ? min.get(Calendar.MONTH) + 1 : 1, maxYear ? max.get(Calendar.MONTH) + 1 : 12);
        if (dayPicker != null) {
            int month = monthPicker.getValue();
            Calendar first = Calendar.getInstance();
            first.clear();
            first.set(year, month - 1, 1);
            boolean minMonth = minYear && month == min.get(Calendar.MONTH) + 1;
            boolean maxMonth = maxYear && month == max.get(Calendar.MONTH) + 1;
            setRange(dayPicker, minMonth ? min.get(Calendar.DAY_OF_MONTH) : 1,
                    maxMonth ? max.get(Calendar.DAY_OF_MONTH) : first.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
    }

    private void setRange(NumberPicker picker, int minValue, int maxValue) {
        int value = Math.max(minValue, Math.min(maxValue, picker.getValue()));
        picker.setMinValue(minValue);
        picker.setMaxValue(maxValue);
        picker.setValue(value);
        picker.setWrapSelectorWheel(cyclic);
    }

    private long getSelectedMillseconds() {
        Calendar calendar = calendar(Math.max(minMillseconds, Math.min(maxMillseconds, currentMillseconds)));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, yearPicker.getValue());
        calendar.set(Calendar.MONTH, monthPicker.getValue() - 1);
        int day = dayPicker != null ? dayPicker.getValue()
                : Math.min(calendar(currentMillseconds).get(Calendar.DAY_OF_MONTH), calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return Math.max(minMillseconds, Math.min(maxMillseconds, calendar.getTimeInMillis()));
    }

    public static class Builder {
        private final TimePickerDialog dialog = new TimePickerDialog();

        public Builder setCallBack(OnDateSetListener listener) {
            dialog.callBack = listener;
            return this;
        }

        public Builder setCancelStringId(String cancelString) {
            dialog.cancelString = cancelString;
            return this;
        }

        public Builder setSureStringId(String sureString) {
            dialog.sureString = sureString;
            return this;
        }

        public Builder setTitleStringId(String titleString) {
            dialog.titleString = titleString;
            return this;
        }

        public Builder setYearText(String yearText) {
            dialog.yearText = yearText;
            return this;
        }

        public Builder setMonthText(String monthText) {
            dialog.monthText = monthText;
            return this;
        }

        public Builder setDayText(String dayText) {
            dialog.dayText = dayText;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            dialog.cyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            dialog.minMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            dialog.maxMillseconds = millseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            dialog.currentMillseconds = millseconds;
            return this;
        }

        public Builder setThemeColor(int color) {
            dialog.themeColor = color;
            return this;
        }

        public Builder setType(Type type) {
            dialog.type = type;
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            dialog.wheelItemTextNormalColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            dialog.wheelItemTextSelectorColor = color;
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            dialog.wheelItemTextSize = size;
            return this;
        }

        public TimePickerDialog build() {
            return dialog;
        }
    }
}
