/*
 * Replacement for the TimePickerDialog library (com.jzxiang.pickerview): told the picked time
 * (milliseconds) when the user confirms the dialog.
 */
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {

    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
