/*
 * Shows the members of one class as a single list that mixes section headers with member cells.
 * The view type of each position is the member record's own type: 131 and 121 create header
 * holders, and every other type creates a member cell with a photo and a name. Headers show a
 * title with the number of teachers or children, taken from the ClassInfo given to setClassInfo.
 * If that ClassInfo is not set before headers are bound, their setData catches the null access and
 * leaves the title unset. The fragment from the constructor is the image loading context, and taps
 * on student cells go to the optional OnItemClick callback.
 */
package com.example.feng.mybabyonline.support.adapter;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseFragment;
import com.example.feng.mybabyonline.bean.ClassInfo;
import com.example.feng.mybabyonline.bean.ClassMemberInfo;
import com.example.feng.mybabyonline.support.utils.ShowImageUtil;
import com.example.frecyclerviewlibrary.BaseAdapter;
import com.example.frecyclerviewlibrary.BaseViewHolder;
import com.example.frecyclerviewlibrary.utils.DensityUtil;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;

public class ClassMemberAdapter extends BaseAdapter<ClassMemberInfo> {
    /**
     * Source of the teacher and child counts shown in the headers; member cells do not read it.
     */
    private ClassInfo classInfo;
    private BaseFragment fragment;
    private OnItemClick onItemClick;

    public ClassMemberAdapter(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onItemClick(ClassMemberInfo data, int position);
    }

    @Override
    public int getItemType(int position) {
        // Returns the record's own type, so header and member rows are told apart by data values
        // such as 131, 121 and 122 rather than by position.
        return mData.get(position).getType();
    }

    public void setClassInfo(ClassInfo classInfo) {
        this.classInfo = classInfo;
    }

    @Override
    public BaseViewHolder<ClassMemberInfo> initViewHolder(ViewGroup parent, int viewType) {
        // 131 and 121 are the teacher and student section headers
        if (viewType == 131
                || viewType == 121) {
            return new ClassMemberHeadHolder(parent, viewType);
        } else {
            return new ClassMemberHolder(parent, viewType);
        }
    }


    /**
     * Cell for a single member, with its height derived from the screen width when the cell is
     * built.
     */
    public class ClassMemberHolder extends BaseViewHolder<ClassMemberInfo> {
        @BindView(R.id.member_image)
        ImageView memberImage;
        @BindView(R.id.member_tv)
        TextView memberTv;
        @BindView(R.id.ll_item)
        View llItem;
        int preHeight;

        public ClassMemberHolder(ViewGroup parent, int videoType) {
            super(parent, R.layout.item_member);
            ButterKnife.bind(this, itemView);
            ViewGroup view = (ViewGroup) itemView;
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            // The height is 1.1 times one fifth of the screen width: on a screen 1080 pixels wide,
            // 1080 / 5 = 216 and 216 * 1.1 = 237.6, which the int cast truncates to 237 pixels.
            int width = dm.widthPixels / 5;
            int height = (int) (width * 1.1);
            // The width matches the parent and only the height is fixed; the cast above requires
            // the root of the item layout to be a ViewGroup.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            view.setLayoutParams(params);

        }

        @Override
        public void setData(final ClassMemberInfo data, final int position) {
            try {
                // type 122 is a student, other member types are teachers
                if (!TextUtils.isEmpty(data.getUserIcon())) {
                    // A non-empty icon value is loaded as it is; with no icon, a bundled
                    // placeholder image is chosen by type instead.
                    ShowImageUtil.showCircleImage(fragment, data.getUserIcon(), memberImage);
                } else {
                    ShowImageUtil.showCircleImage(fragment,
                            data.getType() == 122 ? R.mipmap.ic_baby_head : R.mipmap.teacher_head,
                            memberImage);
                }
                // When MyCommonUtil.isEmpty reports the name as empty, a fixed placeholder label
                // is shown instead.
                memberTv.setText(MyCommonUtil.isEmpty(data.getName()) ? "匿名" : data.getName());
                llItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only type 122 reaches the callback, and only when one is set; taps on
                        // all other cells do nothing.
                        if (data.getType() == 122 && onItemClick != null) {
                            onItemClick.onItemClick(data, position);
                        }
                    }
                });
            } catch (Exception e) {
                LogUtil.e("ClassMemberAdapter.java", "setData(行数：113)-->>[data, position]" + e);
            }
        }
    }

    public class ClassMemberHeadHolder extends BaseViewHolder<ClassMemberInfo> {
        @BindView(R.id.member_head_tv)
        TextView memberHeadTv;
        /**
         * Kept from construction because setData picks the header text by view type, not by
         * anything in the record.
         */
        private int viewType;

        public ClassMemberHeadHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.item_member_head);
            ButterKnife.bind(this, itemView);
            this.viewType = viewType;
            ViewGroup view = (ViewGroup) itemView;
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            // The header spans the full screen width in pixels and is 70 dp tall, converted to
            // pixels for the device's density.
            int height = DensityUtil.dp2px(getContext(), 70);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
            view.setLayoutParams(params);
        }

        @Override
        public void setData(final ClassMemberInfo data, final int position) {
            try {
                if (viewType == 131) {
                    // Type 131 shows the teacher count and every other header type the child
                    // count; a list that MyCommonUtil.isEmpty reports as empty counts as 0, and
                    // three teachers put 3 in the brackets.
                    memberHeadTv.setText("老师（" + (MyCommonUtil.isEmpty(classInfo.getTeachers()) ? 0 : classInfo.getTeachers().size()) + "）");
                } else {
                    memberHeadTv.setText("学生（" + (MyCommonUtil.isEmpty(classInfo.getChilds()) ? 0 : classInfo.getChilds().size()) + "）");
                }

            } catch (Exception e) {
                LogUtil.e("ClassMemberAdapter.java", "setData(行数：88)-->>[data, position]" + e);
            }
        }
    }

}
