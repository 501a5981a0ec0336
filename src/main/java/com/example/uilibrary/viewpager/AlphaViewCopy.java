/*
 * Draws a tab cell as a filled circle above a centred label, both in one colour blended between
 * COLOR_NORMAL and COLOR_SELECTED. setIconAlpha stores the blend fraction and requests a redraw.
 * onDraw recomputes the colour and all geometry from the current size on every pass.
 */
package com.example.uilibrary.viewpager;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Bottom tab: a round icon over its label (the view's content description), both fading from
 * the normal colour to the selected one as the icon alpha goes from 0 to 1.
 */
public class AlphaViewCopy extends View {
    private static final int COLOR_NORMAL = Color.parseColor("#999999");
    private static final int COLOR_SELECTED = Color.parseColor("#FF6D8C");
    private float iconAlpha;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    public AlphaViewCopy(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // The size is 12 sp turned into pixels with scaledDensity, so the label follows the system
        // font-size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setIconAlpha(float alpha) {
        this.iconAlpha = alpha;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // ArgbEvaluator interpolates each channel linearly: 0 gives COLOR_NORMAL, 1 gives
        // COLOR_SELECTED and 0.5 the channel-wise midpoint.
        paint.setColor((Integer) argbEvaluator.evaluate(iconAlpha, COLOR_NORMAL, COLOR_SELECTED));
        float textHeight = paint.descent() - paint.ascent();
        // The circle sits in the area above the text, with a radius of a quarter of that area's
        // smaller side; a 100×120 view with 20 px of text gives min(100, 100) / 4 = 25.
        float radius = Math.min(getWidth(), getHeight() - textHeight) / 4f;
        float centerY = (getHeight() - textHeight) / 2f;
        canvas.drawCircle(getWidth() / 2f, centerY, radius, paint);
        CharSequence label = getContentDescription();
        // Without a content description only the circle is drawn.
        if (label != null) {
            canvas.drawText(label.toString(), getWidth() / 2f, getHeight() - paint.descent() - textHeight / 4, paint);
        }
    }
}
