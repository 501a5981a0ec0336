/*
 * Staggered grid layout built from a span count and orientation, adding no behaviour.
 */
package com.example.frecyclerviewlibrary.manager;

import android.support.v7.widget.StaggeredGridLayoutManager;

public class MyStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public MyStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
