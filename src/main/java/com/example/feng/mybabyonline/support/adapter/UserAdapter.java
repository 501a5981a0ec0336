/*
 * Renders a list of TempPersonal entries as rows with an icon and a title, forwarding row taps and
 * an optional switch tap to one listener. initViewHolder builds every holder from the same
 * item_user layout. setData fills the icon and title, makes a row tap report the title and
 * position, and shows or hides the switch text for each entry. The listener is read when a tap
 * happens, so it may be set after binding or left null.
 */
package com.example.feng.mybabyonline.support.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.bean.TempPersonal;
import com.example.frecyclerviewlibrary.BaseAdapter;
import com.example.frecyclerviewlibrary.BaseViewHolder;

public class UserAdapter extends BaseAdapter<TempPersonal> {

    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public BaseViewHolder<TempPersonal> initViewHolder(ViewGroup parent, int viewType) {
        return new HomeViewHolder(parent, viewType);
    }

    // 第一项为类型 0，其余为类型 1
    @Override
    public int getItemType(int position) {
        return position == 0 ? 0 : 1;
    }

    class HomeViewHolder extends BaseViewHolder<TempPersonal> {
        @BindView(R.id.item_lable)
        ImageView itemLable;
        @BindView(R.id.item_tv)
        TextView itemTv;
        @BindView(R.id.item_btn)
        LinearLayout itemBtn;
        @BindView(R.id.switch_baby)
        TextView tvSwitchBaby;

        public HomeViewHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.item_user);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final TempPersonal perssonal, final int position) {
            itemLable.setImageResource(perssonal.resId);
            itemTv.setText(perssonal.titile);
            itemBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {// 外抛点击事件
                        // The listener receives the title text rather than the entry itself, so it
                        // tells rows apart by title or position.
                        onItemClick.onItemClick(perssonal.titile, position);
                    }
                }
            });

            if (perssonal.isSwitchShow) {
                tvSwitchBaby.setVisibility(View.VISIBLE);
                // The handler is attached only while the switch text is visible.
                tvSwitchBaby.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClick != null) {
                            onItemClick.switchOnClick();
                        }
                    }
                });
            } else {
                // Hiding must be explicit because holders are reused; without it, a row that once
                // showed the switch would keep showing it.
                tvSwitchBaby.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 外抛点击：把所有接口放到一个监听器中
     */
    public interface OnItemClick {
        void onItemClick(String name, int position);

        void switchOnClick();
    }
}
