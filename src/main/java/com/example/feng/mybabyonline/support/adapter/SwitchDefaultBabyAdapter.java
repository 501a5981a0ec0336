/*
 * Shows a parent's linked babies as rows with an avatar, a name and a checkbox, and holds the one
 * baby the user picked. initViewHolder creates a SwitchDefaultBabyHolder for each row. setData
 * fills the row from the bean's child and ticks the checkbox only for the bean held in
 * preSelectBean. A tap stores that bean, rebinds every row so the tick moves, and then tells the
 * optional OnItemClick listener.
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
import com.example.feng.mybabyonline.bean.BabyInfo;
import com.example.feng.mybabyonline.bean.ParentRelationtBean;
import com.example.feng.mybabyonline.support.utils.ShowImageUtil;
import com.example.feng.mybabyonline.ui.user.SwitchDefaultBabyActivity;
import com.example.frecyclerviewlibrary.BaseAdapter;
import com.example.frecyclerviewlibrary.BaseViewHolder;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;

/**
 * @desction 切换默认宝宝的适配器
 * A tap marks that baby as the one to switch to; the screen reads it back through
 * getPreSelectBean when the user confirms. Nothing is marked until a baby is tapped.
 */
public class SwitchDefaultBabyAdapter extends BaseAdapter<ParentRelationtBean> {

    /**
     * Passed to ShowImageUtil as the context for loading each avatar.
     */
    private SwitchDefaultBabyActivity activity;
    /**
     * Optional; while it is null, a tap still moves the tick but reports to no one.
     */
    private OnItemClick onItemClick;
    // 用户点选的宝宝
    private ParentRelationtBean preSelectBean;

    public SwitchDefaultBabyAdapter(SwitchDefaultBabyActivity activity) {
        this.activity = activity;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public ParentRelationtBean getPreSelectBean() {
        return preSelectBean;
    }

    @Override
    public BaseViewHolder<ParentRelationtBean> initViewHolder(ViewGroup parent, int viewType) {
        return new SwitchDefaultBabyHolder(parent, viewType);
    }

    class SwitchDefaultBabyHolder extends BaseViewHolder<ParentRelationtBean> {
        @BindView(R.id.baby_head_image)
        ImageView babyHeadImage;
        @BindView(R.id.baby_name_tv)
        TextView babyNameTv;
        @BindView(R.id.select_checkbox)
        CheckBox selectCheckbox;
        @BindView(R.id.item_btn)
        LinearLayout itemBtn;

        public SwitchDefaultBabyHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.item_switch_default_baby);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final ParentRelationtBean data, final int position) {
            try {
                BabyInfo child = data.getChild();
                // The avatar URL is a fixed server path plus the child's icon name. A null child
                // throws here, and the catch below only logs it, so the rest of that row is left
                // unbound.
                ShowImageUtil.showCircleImage(activity, "http://203.0.113.10:9012/macs_kindy/child/" + child.getUserIcon(), babyHeadImage);
                babyNameTv.setText(MyCommonUtil.getTextString(child.getBabyName()));
                // The check uses identity, not equals: only the exact object stored on tap is
                // ticked. If the list is rebuilt with new bean objects, no row shows a tick, even
                // for the same baby.
                selectCheckbox.setChecked(data == preSelectBean);
                itemBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        preSelectBean = data;
                        // All rows are rebound, so the mark moves from the previous baby to this
                        // one; rows are shifted by the header, so no single position is used.
                        notifyDataSetChanged();
                        // This runs after preSelectBean is set, so the listener already sees
                        // getPreSelectBean return data.
                        if (onItemClick != null)
                            onItemClick.onItemClick(data, position);
                    }
                });
            } catch (Exception e) {
                LogUtil.e("SwitchDefaultBabyAdapter.java", "setData(行数：70)-->>[data, position]" + e);
            }
        }
    }

    /**
     * Tap callback; position is the value that was passed to setData for that row.
     */
    public interface OnItemClick {
        void onItemClick(ParentRelationtBean data, int position);
    }
}
