/*
 * Shows the teachers that can be picked as mail recipients, one SelectPersonHolder per
 * TeacherInfo, each row showing only that teacher's name.
 */
package com.example.feng.mybabyonline.support.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.bean.TeacherInfo;
import com.example.frecyclerviewlibrary.BaseAdapter;
import com.example.frecyclerviewlibrary.BaseViewHolder;
import com.example.uilibrary.utils.MyCommonUtil;

/**
 * @desction 邮件收件人的适配器，每一项显示一个老师的名字
 */
public class SelectPersonAdapter extends BaseAdapter<TeacherInfo> {

    @Override
    public BaseViewHolder<TeacherInfo> initViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder and item_select_person layout.
        return new SelectPersonHolder(parent, viewType);
    }

    class SelectPersonHolder extends BaseViewHolder<TeacherInfo> {
        @BindView(R.id.name_tv)
        TextView nameTv;

        public SelectPersonHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.item_select_person);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(TeacherInfo data, int position) {
            // Unlike the other holders here, this bind is not wrapped in try/catch, so an
            // exception from it reaches the caller.
            nameTv.setText(MyCommonUtil.getTextString(data.getTeacherName()));
        }
    }
}
