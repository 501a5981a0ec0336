package com.example.frecyclerviewlibrary.ptrlib.ptr;

import android.support.v4.view.ViewCompat;
import android.view.View;

import com.example.frecyclerviewlibrary.widget.FPtrFrameLayout;

/**
 * Base handler with the usual rule: a pull may start only when the content is scrolled to its top.
 */
public abstract class PtrDefaultHandler implements PtrHandler {

    /**
     * True once the content cannot scroll up any further; frame and header are not consulted.
     */
    public static boolean checkContentCanBePulledDown(FPtrFrameLayout frame, View content, View header) {
        return !ViewCompat.canScrollVertically(content, -1);
    }
}
