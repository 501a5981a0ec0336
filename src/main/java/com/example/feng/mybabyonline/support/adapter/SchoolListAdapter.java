/*
 * Lists kindergartens, one row each, showing the school name on a single text button. Each bind
 * writes the name and installs a click listener that passes the SchoolInfo and its position to the
 * OnItemClick set through setOnItemClick. With no listener, taps do nothing.
 */
package com.example.feng.mybabyonline.support.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.bean.SchoolInfo;
import com.example.frecyclerviewlibrary.BaseAdapter;
import com.example.frecyclerviewlibrary.BaseViewHolder;
import com.example.uilibrary.utils.LogUtil;

/**
 * @desction 幼儿园列表
 */

public class SchoolListAdapter extends BaseAdapter<SchoolInfo> {

    /**
     * Receiver of taps. It may be null and is checked at tap time, so a listener set after binding
     * still gets clicks.
     */
    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public BaseViewHolder<SchoolInfo> initViewHolder(ViewGroup parent, int viewType) {
        return new HomeViewHolder(parent, viewType);
    }

    class HomeViewHolder extends BaseViewHolder<SchoolInfo> {

        @BindView(R.id.school_name_btn)
        TextView schoolNameBtn;

        public HomeViewHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.item_school);
            // Fills schoolNameBtn from the item_school row that super has just inflated.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final SchoolInfo data, final int position) {
            // Binding errors are logged and swallowed, so one bad record does not stop the list
            // from drawing.
            try {
                schoolNameBtn.setText(data.getSchoolName());
                // Replaced on every bind so the tap reports this row's current record and
                // position.
                schoolNameBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClick != null) {
                            onItemClick.onItemClick(data, position);
                        }
                    }
                });

            } catch (Exception e) {
                LogUtil.e("BabyListAdapter.java", "setData(行数：86)-->>[data, position]" + e);
            }
        }
    }

    public interface OnItemClick {
        void onItemClick(SchoolInfo data, int position);
    }
}
