/*
 * Draws five five-pointed stars in a row and keeps a rating between 0 and 5. setStar clamps the
 * value and redraws. When the view is clickable, down and move touches turn the x position into a
 * whole star count; that count is stored through setStar, and the listener is told only when it
 * changes. onDraw fills star i when i is below the rating, so a rating of 2.5 fills three stars.
 */
package com.example.uilibrary.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Row of five stars; when clickable, touching a star sets the rating to it.
 */
public class RatingBar extends View {
    private static final int STAR_COUNT = 5;
    private static final int COLOR_FILL = Color.parseColor("#FFB300");
    private static final int COLOR_EMPTY = Color.parseColor("#DDDDDD");
    private boolean mClickable = true;
    private float starCount;
    private OnRatingChangeListener onRatingChangeListener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path starPath = new Path();

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmClickable(boolean clickable) {
        this.mClickable = clickable;
    }

    public void setStar(float starCount) {
        // Clamps the value to 0..5, so 7 becomes 5 and -1 becomes 0.
        this.starCount = Math.max(0, Math.min(STAR_COUNT, starCount));
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 24 dp per star, which at density 2 is 48 px each and 240 x 48 in all, unless
        // the parent's spec limits it.
        int starSize = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(starSize * STAR_COUNT, widthMeasureSpec), resolveSize(starSize, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mClickable) {
            // Returning false leaves the touch unconsumed when the view is not clickable.
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // Each star owns a fifth of the width. At width 500, x = 230 gives 230 / 100 + 1 =
            // star 3. The next line clamps touches outside the view to 1..5.
            int star = (int) (event.getX() / (getWidth() / (float) STAR_COUNT)) + 1;
            star = Math.max(1, Math.min(STAR_COUNT, star));
            if (star != starCount) {
                setStar(star);
                if (onRatingChangeListener != null) {
                    onRatingChangeListener.onRatingChange(star);
                }
            }
        }
        // Consumes the gesture so that move events keep arriving after the down.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() / (float) STAR_COUNT, getHeight());
        float outer = size * 0.45f;
        float inner = outer * 0.4f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = size * i + size / 2;
            float cy = getHeight() / 2f;
            starPath.reset();
            for (int p = 0; p < 10; p++) {
                // The ten points alternate between the outer and inner radius, 36 degrees apart,
                // starting straight up at -90 degrees.
                double angle = Math.PI / 5 * p - Math.PI / 2;
                float radius = p % 2 == 0 ? outer : inner;
                float x = cx + (float) (radius * Math.cos(angle));
                float y = cy + (float) (radius * Math.sin(angle));
                if (p == 0) {
                    starPath.moveTo(x, y);
                } else {
                    starPath.lineTo(x, y);
                }
            }
            starPath.close();
            paint.setColor(i < starCount ? COLOR_FILL : COLOR_EMPTY);
            canvas.drawPath(starPath, paint);
        }
    }
}
