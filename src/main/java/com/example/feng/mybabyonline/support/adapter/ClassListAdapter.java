/*
 * Shows a list of classes, one row per ClassInfo, with its class name and grade name.
 * initViewHolder creates a ClassListHolder, which inflates the row layout and binds its views.
 * setData fills the two texts and makes the whole row tappable, passing the record and position to
 * the optional OnItemClick callback, which is read when the tap happens.
 */
package com.example.feng.mybabyonline.support.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.bean.ClassInfo;
import com.example.frecyclerviewlibrary.BaseAdapter;
import com.example.frecyclerviewlibrary.BaseViewHolder;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.StringUtil;

public class ClassListAdapter extends BaseAdapter<ClassInfo> {
    /**
     * Optional; it is checked for null when a row is tapped, so it may be set at any time.
     */
    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onItemClick(ClassInfo data, int position);


    }

    @Override
    public BaseViewHolder<ClassInfo> initViewHolder(ViewGroup parent, int viewType) {
        return new ClassListHolder(parent, viewType);
    }


    class ClassListHolder extends BaseViewHolder<ClassInfo> {
        @BindView(R.id.class_name_tv)
        TextView classNameTv;
        @BindView(R.id.grade_name_tv)
        TextView gradeNameTv;
        @BindView(R.id.teacher_name_tv)
        TextView teacherNameTv;

        public ClassListHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.item_class);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final ClassInfo data, final int position) {
            try {
                // Both names pass through StringUtil.checkLength with a limit of 5 before they are
                // displayed.
                classNameTv.setText(StringUtil.checkLength(data.getName(), 5));
                gradeNameTv.setText(StringUtil.checkLength(data.getGradeName(), 5));
                // The listener is on itemView, so a tap anywhere in the row reports it; each
                // setData call replaces it with a listener that holds that call's data and
                // position.
                itemView.setOnClickListener(new View.OnClickListener() {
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
}
