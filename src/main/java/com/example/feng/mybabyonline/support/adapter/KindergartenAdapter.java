/*
 * RecyclerView adapter for the kindergarten home menu. The constructor passes the given list
 * straight to the library BaseAdapter through setNewData. Each holder shows an entry's drawable
 * and title in a cell whose height is a third of the screen width, and taps on the cell go to an
 * optional OnItemClick.
 */
package com.example.feng.mybabyonline.support.adapter;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.bean.LayoutBean;
import com.example.frecyclerviewlibrary.BaseAdapter;
import com.example.frecyclerviewlibrary.BaseViewHolder;
import com.example.uilibrary.utils.LogUtil;

import java.util.List;

/**
 * @desction 幼儿园首页功能菜单的适配器
 * One cell per menu entry, icon above title. The position handed to OnItemClick is the list
 * index, which the fragment uses to index its title arrays.
 */
public class KindergartenAdapter extends BaseAdapter<LayoutBean> {

    /**
     * Optional. While it is null, taps on menu cells do nothing.
     */
    private OnItemClick onItemClick;

    public KindergartenAdapter(List<LayoutBean> datas) {
        setNewData(datas);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public BaseViewHolder<LayoutBean> initViewHolder(ViewGroup parent, int viewType) {
        return new KindergartenHolder(parent, viewType);
    }

    class KindergartenHolder extends BaseViewHolder<LayoutBean> {
        @BindView(R.id.item_image)
        ImageView itemImage;
        @BindView(R.id.item_tv)
        TextView itemTv;
        @BindView(R.id.item_btn)
        LinearLayout itemBtn;

        /**
         * The grid is as tall as the screen is wide with three columns, so each cell gets a third
         * of the screen width.
         */
        public KindergartenHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.item_kindergarten);
            ButterKnife.bind(this, itemView);
            ViewGroup view = (ViewGroup) itemView;
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            // Integer division: a 720-pixel-wide screen gives 240-pixel-tall cells, and 721 pixels
            // still gives 240.
            int height = dm.widthPixels / 3;
            // Width is MATCH_PARENT, so the grid's column decides the cell width. Only the height
            // is fixed here.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }

        @Override
        public void setData(final LayoutBean data, final int position) {
            try {
                // layoutRes is used as a drawable resource id, so it has to name a valid drawable.
                itemImage.setImageResource(data.layoutRes);
                itemTv.setText(data.titiles);
                // The listener is set again on each bind and captures this bind's entry and
                // position.
                itemBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClick != null)
                            onItemClick.onClick(data, position);
                    }
                });
            } catch (Exception e) {
                // A null entry or a bad resource id is only logged, and the cell may keep the
                // previous entry's icon or title.
                LogUtil.e("KindergartenAdapter.java", "setData(行数：62)-->>[data, position]" + e);
            }
        }
    }

    public interface OnItemClick {
        void onClick(LayoutBean data, int pos);
    }
}
