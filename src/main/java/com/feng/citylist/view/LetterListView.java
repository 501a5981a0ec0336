/*
 * Vertical index bar. onDraw splits the height into one equal slot per entry of LETTERS and draws
 * each label. onTouchEvent maps the touch y back to the same slots and reports a label when the
 * finger enters a new slot. choose carries the current slot from one touch event to the next, so
 * the listener fires once per slot change rather than on every move.
 */
package com.feng.citylist.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.feng.mybabyonline.R;
import com.feng.citylist.utils.DensityUtil;

/**
 * 右侧的字母条，按下或滑过某个字母时回调这个字母
 */
public class LetterListView extends View {
    public static final String[] LETTERS = {"热门", "全部", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private int choose = -1;
    private Paint paint = new Paint();

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setTextSize(DensityUtil.dp2px(context, 11));
        paint.setColor(getResources().getColor(R.color.citylist_letter_text));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        // With a height of 560 each of the 28 slots is 20 px, and a label's baseline sits at the
        // bottom of its slot, so "A" (index 2) is drawn at y = 60. Each label is centred
        // horizontally by subtracting half its measured width.
        float singleHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            float x = width / 2 - paint.measureText(LETTERS[i]) / 2;
            float y = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Uses the same division as onDraw: y = 45 on a 560 px bar gives 45 / 560 × 28 = 2.25,
        // which truncates to 2, "A". The cast truncates toward zero, so a y slightly above the top
        // still gives 0.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting on release lets a second press on the same letter report it again.
                choose = -1;
                break;
            default:
                // Indexes of 28 or more, from dragging below the bar, are ignored.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
                    }
                }
                break;
        }
        // Returning true for every event keeps the rest of the gesture coming to this view after
        // ACTION_DOWN.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
