/*
 * Shows the dishes of a meal as RecipesInfo.MenuInfo rows. Each RecipesHolder loads the dish
 * picture through ShowImageUtil, using the activity given at construction, shows the name, and
 * reports taps to the listener set with setOnItemClick. clear empties the list. The name passed to
 * the listener is the same text the cell shows.
 */
package com.example.feng.mybabyonline.support.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.feng.mybabyonline.Constants;
import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.feng.mybabyonline.bean.RecipesInfo;
import com.example.feng.mybabyonline.support.utils.ShowImageUtil;
import com.example.frecyclerviewlibrary.BaseAdapter;
import com.example.frecyclerviewlibrary.BaseViewHolder;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;

/**
 * @desction 食谱中菜品的适配器
 * One small cell per dish in a 5-column grid; a tap hands the dish name out so the screen can
 * show it in full.
 */
public class RecipesListAdapter extends BaseAdapter<RecipesInfo.MenuInfo> {

    /**
     * This is used only as the context for loading dish images.
     */
    private BaseActivity activity;
    /**
     * This is optional. While it is null, taps on a dish do nothing.
     */
    private OnItemClick onItemClick;

    public RecipesListAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * 清空菜品（当天没有这一餐时）
     */
    public void clear() {
        // This delegates to BaseAdapter.clearData.
        clearData();
    }

    @Override
    public BaseViewHolder<RecipesInfo.MenuInfo> initViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same RecipesHolder and item_recipes layout.
        return new RecipesHolder(parent, viewType);
    }

    class RecipesHolder extends BaseViewHolder<RecipesInfo.MenuInfo> {
        @BindView(R.id.dish_image)
        ImageView dishImage;
        @BindView(R.id.dish_name_tv)
        TextView dishNameTv;
        @BindView(R.id.item_btn)
        LinearLayout itemBtn;

        public RecipesHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.item_recipes);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final RecipesInfo.MenuInfo data, final int position) {
            try {
                // The name is computed once, so the label and the show argument of the callback
                // carry the same text.
                final String name = MyCommonUtil.getTextString(data.getName());
                // The image URL is Constants.GET_DISHES_ADDRESS followed directly by the item's
                // image address, with nothing in between.
                ShowImageUtil.showNomalImage(activity, Constants.GET_DISHES_ADDRESS + data.getImageAddress(), dishImage);
                dishNameTv.setText(name);
                itemBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClick != null)
                            onItemClick.onItemClick(data, name, position);
                    }
                });
            } catch (Exception e) {
                // Any exception while binding is logged and swallowed, so the row keeps whatever
                // it showed before.
                LogUtil.e("RecipesListAdapter.java", "setData(行数：72)-->>[data, position]" + e);
            }
        }
    }

    public interface OnItemClick {
        /**
         * show is the dish name as displayed, after getTextString.
         */
        void onItemClick(RecipesInfo.MenuInfo data, String show, int position);
    }
}
