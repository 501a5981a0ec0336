package com.example.uilibrary.date.bizs.decors;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Draws the marks of decorated days; override the parts to draw.
 */
public class DPDecor {

    /**
     * Draws the mark in the top-right corner of a day that DPCManager.setDecorT named.
     *
     * @param rect the corner's area
     * @param data the day as "yyyy-M-d"
     */
    public void drawDecorT(Canvas canvas, Rect rect, Paint paint, String data) {
    }
}
