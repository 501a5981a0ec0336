package com.example.frecyclerviewlibrary.manager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Second grid layout, for grids that set their own span sizes (class members).
 */
public class MyGridLayoutManagerCopy extends GridLayoutManager {

    /**
     * Adds nothing to GridLayoutManager; only the type differs.
     */
    public MyGridLayoutManagerCopy(Context context, int spanCount) {
        super(context, spanCount);
    }
}
