/*
 * RecyclerView adapter for the teacher address book, built on the library BaseAdapter. Each holder
 * loads the teacher's icon and name and forwards taps and long presses on the row to an optional
 * OnItemClickListener, passing the item and its position. The public isSelectEnble flag is read at
 * bind time, so changing it only affects rows as they are bound again.
 */
package com.example.feng.mybabyonline.support.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.bean.TeacherInfo;
import com.example.feng.mybabyonline.support.utils.ShowImageUtil;
import com.example.feng.mybabyonline.ui.user.AddressBookActivity;
import com.example.frecyclerviewlibrary.BaseAdapter;
import com.example.frecyclerviewlibrary.BaseViewHolder;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;

/**
 * @desction 通讯录（老师列表）的适配器
 * In select mode every row shows a check box mirroring TeacherInfo.isSelected; the activity flips
 * the flag on a tap and refreshes the row.
 */
public class AddressBookAdapter extends BaseAdapter<TeacherInfo> {

    /**
     * 是否处于多选模式，由AddressBookActivity直接读写。
     */
    public boolean isSelectEnble = false;

    /**
     * Used here only as the context for image loading.
     */
    private AddressBookActivity activity;
    /**
     * Optional. While it is null, taps and long presses on rows do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public AddressBookAdapter(AddressBookActivity activity) {
        this.activity = activity;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder<TeacherInfo> initViewHolder(ViewGroup parent, int viewType) {
        return new AddressBookHolder(parent, viewType);
    }

    class AddressBookHolder extends BaseViewHolder<TeacherInfo> {
        @BindView(R.id.head_image)
        ImageView headImage;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.select_checkbox)
        CheckBox selectCheckbox;
        @BindView(R.id.item_btn)
        LinearLayout itemBtn;

        public AddressBookHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.item_address_book);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final TeacherInfo data, final int position) {
            try {
                // The icon URL is a fixed server base path with the teacher's icon file name
                // appended.
                ShowImageUtil.showHeadImage(activity, "http://203.0.113.10:9012/macs_kindy/teacher/" + data.getTeacherIcon(), headImage);
                nameTv.setText(MyCommonUtil.getTextString(data.getTeacherName()));
                // The check box only shows the state; taps on it reach the row, whose listener
                // toggles the flag.
                selectCheckbox.setVisibility(isSelectEnble ? View.VISIBLE : View.GONE);
                // Set on every bind, because a recycled holder would otherwise show the previous
                // teacher's checked state.
                selectCheckbox.setChecked(data.isSelected);
                // Listeners are replaced on each bind and capture this bind's item and position.
                itemBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null)
                            onItemClickListener.onItemClickListener(data, position);
                    }
                });
                itemBtn.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onItemClickListener != null)
                            onItemClickListener.onItemLongClickListener(data, position);
                        // Returning true consumes the long press, so the row's click listener does
                        // not fire as well.
                        return true;
                    }
                });
            } catch (Exception e) {
                // A null item or any other failure while binding is only logged, and the row may
                // keep part of its previous content.
                LogUtil.e("AddressBookAdapter.java", "setData(行数：66)-->>[data, position]" + e);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(TeacherInfo data, int position);

        void onItemLongClickListener(TeacherInfo data, int position);

        void onSelectClickListener(TeacherInfo data, int position);
    }
}
