/*
 * Counts down how many characters may still be typed into a field and writes that number to a
 * label after each edit.
 */
package com.example.feng.mybabyonline.support.other;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * 显示还能输入的字数
 */
public class MyTextNumberWatcher implements TextWatcher {
    private TextView numberTv;
    private int maxNumber;

    public MyTextNumberWatcher(TextView numberTv, int maxNumber) {
        this.numberTv = numberTv;
        this.maxNumber = maxNumber;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: with maxNumber 200 and 15 characters typed, the label shows 185. Text longer
        // than maxNumber shows a negative number, since nothing clamps it.
        numberTv.setText(String.valueOf(maxNumber - s.length()));
    }
}
