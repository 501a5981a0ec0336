package com.example.frecyclerviewlibrary.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The vertical list layout FSimpleRefreshManager/FRefreshManager use when none is given.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    /**
     * Vertical and not reversed, the LinearLayoutManager defaults.
     */
    public MyLinearLayoutManager(Context context) {
        super(context);
    }
}
