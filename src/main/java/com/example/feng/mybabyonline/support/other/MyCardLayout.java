/*
 * A CardView subclass that adds no behaviour beyond the constructor used when inflating from XML.
 */
package com.example.feng.mybabyonline.support.other;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

/**
 * 视频卡片的布局
 */
public class MyCardLayout extends CardView {

    public MyCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
