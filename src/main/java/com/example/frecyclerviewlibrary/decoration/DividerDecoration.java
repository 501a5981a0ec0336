/*
 * Reserves space under each qualifying row in getItemOffsets and paints a ColorDrawable into that
 * space in onDraw. Both decide through hasDivider, so the gap and the line agree. For a
 * BaseAdapter, only data rows follow the last-item rule; header, footer and load-more rows follow
 * a separate switch.
 */
package com.example.frecyclerviewlibrary.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.frecyclerviewlibrary.BaseAdapter;

/**
 * Draws a coloured line of a given height (px) under the rows of a vertical list.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private ColorDrawable mColorDrawable;
    private int mHeight;
    private int mPaddingLeft;
    private int mPaddingRight;
    /**
     * By default every data row, the last included, gets a line, and header, footer and load-more
     * rows get none.
     */
    private boolean mDrawLastItem = true;
    private boolean mDrawHeaderFooter = false;

    public DividerDecoration(int color, int height, int paddingLeft, int paddingRight) {
        this.mColorDrawable = new ColorDrawable(color);
        this.mHeight = height;
        this.mPaddingLeft = paddingLeft;
        this.mPaddingRight = paddingRight;
    }

    public void setDrawLastItem(boolean mDrawLastItem) {
        this.mDrawLastItem = mDrawLastItem;
    }

    public void setDrawHeaderFooter(boolean mDrawHeaderFooter) {
        this.mDrawHeaderFooter = mDrawHeaderFooter;
    }

    /**
     * Whether the row at this adapter position gets a divider under it.
     */
    private boolean hasDivider(RecyclerView parent, int position) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Views being removed or not yet bound report NO_POSITION and get no divider.
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return false;
        }
        // Any other adapter counts all its rows as data, starting at 0.
        int dataStart = 0;
        int dataCount = adapter.getItemCount();
        if (adapter instanceof BaseAdapter) {
            dataStart = ((BaseAdapter) adapter).getHeaderCount();
            dataCount = ((BaseAdapter) adapter).getData().size();
        }
        // Example: 2 headers and 3 data rows give data positions 2 to 4; positions 0, 1 and 5 and
        // above take mDrawHeaderFooter.
        if (position < dataStart || position >= dataStart + dataCount) {
            return mDrawHeaderFooter;
        }
        // In that example position 4 is the last data row and gets a line only when mDrawLastItem
        // is true.
        return mDrawLastItem || position != dataStart + dataCount - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasDivider(parent, parent.getChildAdapterPosition(view))) {
            // Only the bottom edge is offset, by mHeight px, which is the strip onDraw fills.
            outRect.set(0, 0, 0, mHeight);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The line spans the list's inner width, narrowed by the extra left and right padding.
        int left = parent.getPaddingLeft() + mPaddingLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - mPaddingRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, parent.getChildAdapterPosition(child))) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adds the bottom margin and the rounded translation so the line sits just below the
            // row and follows it while the row is animated.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            mColorDrawable.setBounds(left, top, right, top + mHeight);
            mColorDrawable.draw(c);
        }
    }
}
