/*
 * Callback with three click hooks, each receiving a row position and the clicked TextView or View.
 */
package com.example.feng.mybabyonline.ui.classes.inter;

import android.view.View;
import android.widget.TextView;

/**
 * 对点击事件的封装
 */

public interface OnRecyclerItemOnclickListenterTemplate {
    void onClickListenter(int pos, TextView tvAddnotice);
    void onItemdateClickListenter(int pos, View view);
    void onItemPupClickListenter(int pos, View view);

}
