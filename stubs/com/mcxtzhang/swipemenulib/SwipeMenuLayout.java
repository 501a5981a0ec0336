/*
 * Replacement for the SwipeDelMenuLayout library (com.mcxtzhang.swipemenulib), written from the
 * app's calls: a list row whose first child is the content (full width) and whose other
 * children are a menu laid out to its right. Dragging the row to the left slides the menu in;
 * on release it opens fully when more than half is shown, otherwise closes. smoothClose()
 * slides it shut; setSwipeEnable(false) stops the dragging and shuts the menu at once.
 */
package com.mcxtzhang.swipemenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

public class SwipeMenuLayout extends ViewGroup {

    private static final int DURATION = 300;

    private final Scroller scroller;
    private final int touchSlop;
    private boolean swipeEnable = true;
    private boolean dragging;
    private float downX, downY, lastX;
    private int menuWidth;

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This stub reads no attributes from the layout XML, unlike the library, which reads its own
     * flags there (such as whether swiping is on and which side the menu opens from); here the
     * menu is only ever on the right and swiping starts on.
     */
    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuLayout setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        if (!swipeEnable) {
            scroller.forceFinished(true);
            scrollTo(0, 0);
        }
        return this;
    }

    public void smoothClose() {
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        scroller.forceFinished(true);
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, DURATION);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
        MarginLayoutParams contentParams = (MarginLayoutParams) content.getLayoutParams();
        int width = resolveSize(content.getMeasuredWidth() + contentParams.leftMargin + contentParams.rightMargin, widthMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight() + contentParams.topMargin + contentParams.bottomMargin, heightMeasureSpec);
        menuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) continue;
            MarginLayoutParams params = (MarginLayoutParams) menu.getLayoutParams();
            int horizontalMargins = params.leftMargin + params.rightMargin;
            int verticalMargins = params.topMargin + params.bottomMargin;
            int menuWidthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    horizontalMargins, params.width);
            int menuHeightSpec = params.height == LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, height - verticalMargins), MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY), verticalMargins, params.height);
            menu.measure(menuWidthSpec, menuHeightSpec);
            menuWidth += menu.getMeasuredWidth() + horizontalMargins;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int left = x + params.leftMargin;
            child.layout(left, params.topMargin, left + child.getMeasuredWidth(), params.topMargin + child.getMeasuredHeight());
            x = left + child.getMeasuredWidth() + params.rightMargin;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Unlike the library, which shuts any other row's open menu when a new row is
                // touched, this stub keeps no state shared across rows, so several rows can stay
                // open at once until each one's smoothClose() is called.
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfMoved(ev);
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragIfMoved(ev);
                if (dragging) {
                    int x = getScrollX() + (int) (lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
                    lastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // The library also opens or shuts on a fast fling, judged by the finger's
                    // speed; this stub looks only at how much of the menu shows on release, so for
                    // a 200 px menu a quick flick that stops at 80 px snaps back shut.
                    smoothScrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0);
                }
                return true;
            default:
                return true;
        }
    }

    private void startDragIfMoved(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            dragging = true;
            lastX = ev.getX();
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
