/*
 * Computes per-item offsets so that data cells of a list, grid or staggered grid are separated by
 * equal gaps of space pixels. With a BaseAdapter, data items are the ones after the headers,
 * counted by getData().size(); with any other adapter, every item is treated as data. The span
 * count and column index come from the layout manager's layout params, and header, footer and
 * full-span items are handled apart from data cells. The three padding flags are read each time
 * offsets are computed, so a change shows only on the next computation.
 */
package com.example.frecyclerviewlibrary.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.example.frecyclerviewlibrary.BaseAdapter;

/**
 * Even spacing (px) between the cells of a list or grid (vertical).
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {
    /**
     * Gap in pixels between neighbouring cells and, depending on the flags, at the outer edges.
     */
    private int space;
    /**
     * Space also on the left of the first column and the right of the last one.
     */
    private boolean paddingEdgeSide = true;
    /**
     * Space also above the first row.
     */
    private boolean paddingStart = true;
    /**
     * Space also around header, footer and full-width rows.
     */
    private boolean paddingHeaderFooter = false;

    public SpaceDecoration(int space) {
        this.space = space;
    }

    public void setPaddingEdgeSide(boolean paddingEdgeSide) {
        this.paddingEdgeSide = paddingEdgeSide;
    }

    public void setPaddingStart(boolean paddingStart) {
        this.paddingStart = paddingStart;
    }

    public void setPaddingHeaderFooter(boolean paddingHeaderFooter) {
        this.paddingHeaderFooter = paddingHeaderFooter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // The rect is passed in by RecyclerView and may hold old values, so it is zeroed first and
        // every early return leaves zero offsets.
        outRect.set(0, 0, 0, 0);
        // Views with no adapter position, such as ones being removed, get no offset.
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return;
        }
        int dataStart = 0;
        int dataCount = adapter.getItemCount();
        if (adapter instanceof BaseAdapter) {
            dataStart = ((BaseAdapter) adapter).getHeaderCount();
            dataCount = ((BaseAdapter) adapter).getData().size();
        }
        int spanCount = 1;
        int spanIndex = 0;
        boolean fullSpan = false;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            spanIndex = params.getSpanIndex();
            // A grid item that covers every column counts as full-width; with one column nothing
            // does, so plain list rows keep the data spacing.
            fullSpan = spanCount > 1 && params.getSpanSize() == spanCount;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            spanIndex = params.getSpanIndex();
            fullSpan = params.isFullSpan();
        }
        boolean isData = position >= dataStart && position < dataStart + dataCount;
        // Headers, footers and full-width items get a bottom gap and, with paddingEdgeSide, side
        // gaps only when paddingHeaderFooter is on; otherwise they get nothing.
        if (!isData || fullSpan) {
            if (paddingHeaderFooter) {
                int side = paddingEdgeSide ? space : 0;
                outRect.set(side, 0, side, space);
            }
            return;
        }
        if (paddingEdgeSide) {
            // Example with space 30 and 3 columns: left/right come out as 30/10, 20/20 and 10/30,
            // so every inner gap is 10+20=30 and both edges get 30.
            outRect.left = space - spanIndex * space / spanCount;
            outRect.right = (spanIndex + 1) * space / spanCount;
        } else {
            // Same 30 over 3 columns without edges: 0/20, 10/10 and 20/0, so inner gaps are still
            // 30 and the outer edges are 0.
            outRect.left = spanIndex * space / spanCount;
            outRect.right = space - (spanIndex + 1) * space / spanCount;
        }
        // Picks the first spanCount data items, which form the first row only when each of them
        // takes one span.
        if (paddingStart && position - dataStart < spanCount) {
            outRect.top = space;
        }
        // Every data cell gets a bottom gap, which is also the gap to the next row.
        outRect.bottom = space;
    }
}
