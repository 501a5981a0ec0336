/*
 * Fills the left-hand column of a course table in a recycler list, using item_table_left rows that
 * show the 1-based row number. The String item bound to each row is not displayed.
 */
package com.example.feng.mybabyonline.support.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.feng.mybabyonline.R;
import com.example.frecyclerviewlibrary.BaseAdapter;
import com.example.frecyclerviewlibrary.BaseViewHolder;

public class CourseTableLeftAdapter extends BaseAdapter<String> {


    @Override
    public BaseViewHolder<String> initViewHolder(ViewGroup parent, int viewType) {
        return new ClassTableLeftHolder(parent, viewType);
    }

    class ClassTableLeftHolder extends BaseViewHolder<String> {
        public ClassTableLeftHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.item_table_left);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Shows position + 1, so the first row reads "1"; the root of item_table_left must be a
         * TextView for the cast.
         */
        @Override
        public void setData(String data, int position) {
            ((TextView) itemView).setText("" + (position + 1));
        }
    }
}
