/*
 * Pull-to-refresh callbacks: checkCanDoRefresh decides whether a pull may start, and
 * onRefreshBegin runs when refreshing begins.
 */
package com.example.frecyclerviewlibrary.ptrlib.ptr;

import android.view.View;

import com.example.frecyclerviewlibrary.widget.FPtrFrameLayout;

public interface PtrHandler {
    public boolean checkCanDoRefresh(final FPtrFrameLayout frame, final View content, final View header);

    public void onRefreshBegin(final FPtrFrameLayout frame);
}
