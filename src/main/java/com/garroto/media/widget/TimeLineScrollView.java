/*
 * Horizontal scroll view that turns its scroll offset into a second of the day using the paired
 * TimeLineView's pixels per second, and reports drag begin, each change and finish. Begin fires on
 * the first scroll while a finger is down. Finish fires 800 ms after the finger lifts or after the
 * latest scroll change during a drag, since each of these re-posts mScrollFinishDetector.
 * setOnScrollChangeListener must supply the TimeLineView before any scrolling or jumping, as both
 * use it.
 */
package com.garroto.media.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class TimeLineScrollView extends HorizontalScrollView {
    private static final String TAG = "TimeLineScrollView";
    private boolean mGuestureBegin;
    private boolean mScrollBegin;
    private boolean mFling;
    TimeLineScrollChangeListener mScrollChangeListener;
    private TimeLineView mLineView;
    private int mCurrentSecond = 0;

    public interface TimeLineScrollChangeListener {
        public void onTimeBegin();//滚动开始了

        public void onTimeChanged(int second);

        public void onTimeFinish(int second);//滚动结束了

    }

    public TimeLineScrollView(Context context) {
        this(context, null);
    }

    public TimeLineScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeLineScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TimeLineScrollChangeListener getScrollChangeListener() {
        return mScrollChangeListener;
    }

    public void setOnScrollChangeListener(TimeLineView lineView, TimeLineScrollChangeListener listener) {
        this.mScrollChangeListener = listener;
        this.mLineView = lineView;
        // Clearing the listener also cancels a pending finish callback.
        if (listener == null)
            removeCallbacks(mScrollFinishDetector);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = super.onTouchEvent(ev);

        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mGuestureBegin = true;
                break;
            case MotionEvent.ACTION_UP:
                mGuestureBegin = false;
                removeCallbacks(mScrollFinishDetector);
                // Lifting the finger schedules a finish even if nothing scrolled, so a plain tap
                // reports onTimeFinish after 800 ms.
                postDelayed(mScrollFinishDetector, 800);
                break;
        }
        return result;
    }

    private Runnable mScrollFinishDetector = new Runnable() {
        @Override
        public void run() {
            mScrollBegin = false;
            if (mScrollChangeListener != null)
                mScrollChangeListener.onTimeFinish(mCurrentSecond);
        }
    };

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollChangeListener != null) {
            if (mGuestureBegin == true && mScrollBegin == false) {//刚开始拖动
                mScrollBegin = true;
                mScrollChangeListener.onTimeBegin();
            }

            // The offset is clamped to 0..getTimeSpanInScreen() before conversion; changes made by
            // jumpToSecond reach here too, not only drags.
            if (l < 0) {
                l = 0;
            } else {
                int utilscroll = mLineView.getTimeSpanInScreen();//这是可以用的时间轴值
                if (l > utilscroll) {
                    l = utilscroll;
                }
            }

            // Divides by pixels per second and rounds, e.g. 300 px at 2 px/s gives 150; 86400 is
            // pulled back to 86399 so the value stays within one day's seconds.
            int second = Math.round(l / mLineView.getPixelPerSecond());
            if (second == 86400)
                second = 86399;
            mCurrentSecond = second;
            mScrollChangeListener.onTimeChanged(mCurrentSecond);
        }

        // While a drag's scroll continues, including a fling, each change pushes the finish back
        // another 800 ms.
        if (mScrollBegin == true && mScrollChangeListener != null) {//还处于拉动刻度尺过程中
            removeCallbacks(mScrollFinishDetector);
            postDelayed(mScrollFinishDetector, 800);
        }
    }

    @TargetApi(9)
    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        Log.d(TAG, String.format("%d,%d,%s,%s", scrollX, scrollY, String.valueOf(clampedX), String.valueOf(clampedY)));
    }

    @Override
    public void fling(int velocityX) {
        super.fling(velocityX);
        mFling = true;
    }

    public void jumpToSecond(int second, boolean callback) {
        // Multiplies seconds by pixels per second and rounds to a pixel; with callback set, only a
        // finish is scheduled, and it reports mCurrentSecond as last set by onScrollChanged.
        int scroll = Math.round(second * mLineView.getPixelPerSecond());
        scrollTo(scroll, 0);
        if (mScrollChangeListener != null && callback) {
            removeCallbacks(mScrollFinishDetector);
            postDelayed(mScrollFinishDetector, 800);
        }
    }

    public void addTimeSpan(int begin, int end, boolean refreshUI) {
        mLineView.markInterval(begin, end, refreshUI);
    }

    public void clearAllTimeSpan() {
        mLineView.clearMarker();
    }

    public void reset() {
        // Scrolls to 0 without a finish callback, then removes all marked spans.
        jumpToSecond(0, false);
        clearAllTimeSpan();
    }
}
