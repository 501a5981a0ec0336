package com.example.feng.mybabyonline.support.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.bean.CourseInfo;
import com.example.frecyclerviewlibrary.BaseAdapter;
import com.example.frecyclerviewlibrary.BaseViewHolder;
import com.example.uilibrary.utils.MyCommonUtil;

/**
 * Cells of the course table, row by row with five weekdays per row; an empty CourseInfo is a
 * period without a course and shows nothing.
 */
public class CourseTableAdapter extends BaseAdapter<CourseInfo> {

    @Override
    public BaseViewHolder<CourseInfo> initViewHolder(ViewGroup parent, int viewType) {
        return new CourseTableHolder(parent, viewType);
    }

    class CourseTableHolder extends BaseViewHolder<CourseInfo> {
        public CourseTableHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.item_table_course);
            // No @BindView fields exist; itemView itself is the text cell.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(CourseInfo data, int position) {
            ((TextView) itemView).setText(data == null ? "" : MyCommonUtil.getTextString(data.getName()));
        }
    }
}
