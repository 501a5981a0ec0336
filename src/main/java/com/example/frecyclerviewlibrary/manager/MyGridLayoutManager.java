package com.example.frecyclerviewlibrary.manager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid layout whose vertical scrolling can be switched off (for grids inside a scrolling page).
 */
public class MyGridLayoutManager extends GridLayoutManager {
    private boolean isScrollEnabled = true;

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Needs both the flag and the base class's check, so enabling the flag never makes a
        // horizontal grid scroll vertically.
        return isScrollEnabled && super.canScrollVertically();
    }
}
