/*
 * Bar showing which horizontal part of a zoomed picture is in view. setCurrentProgress stores the
 * value and requests a redraw, and onDraw places the marker from it.
 */
package com.garroto.media.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 放大画面后的水平视角指示条：进度为 -50（看最左边）到 50（看最右边），0 为居中。
 */
public class AngleView extends View {
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mProgress = 0;

    public AngleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // 底条
        mPaint.setColor(0x80FFFFFF);
        // The background bar covers the middle third of the height.
        canvas.drawRect(0, height / 3f, width, height * 2 / 3f, mPaint);
        // 当前视角，宽度为总长的五分之一
        float markerWidth = width / 5f;
        // The centre moves (width - markerWidth) / 100 per unit, so ±50 puts the marker flush with
        // an edge: width 500 gives a marker of 100, and progress 50 gives centre 450, spanning
        // 400..500.
        float center = width / 2f + mProgress * (width - markerWidth) / 100f;
        mPaint.setColor(Color.WHITE);
        canvas.drawRect(center - markerWidth / 2, 0, center + markerWidth / 2, height, mPaint);
    }
}
