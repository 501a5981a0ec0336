/*
 * A ListView that measures itself tall enough to hold all its rows, so the container around it
 * does the scrolling.
 */
package com.example.feng.mybabyonline.support.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 显示全部行、自身不滚动的ListView，用在ScrollView中
 */
public class NoScrollListView extends ListView {

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec stores its mode in the top two bits and has 30 bits left for the size, so
        // MAX_VALUE >> 2 (536870911) is the largest size it can hold. AT_MOST lets the ListView
        // add up the heights of its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
