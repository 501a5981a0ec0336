/*
 * Shows a list of Label items as toggleable tags and reports which ones are selected. Each row is
 * a TextView whose background and text color follow the label's selection flag. A tap flips the
 * flag and rebinds that row, unless selection has been turned off through setSelectEnable.
 * getSelect then reads the flags back as a comma-separated list of positions.
 */
package com.example.feng.mybabyonline.support.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.feng.mybabyonline.R;
import com.example.frecyclerviewlibrary.BaseAdapter;
import com.example.frecyclerviewlibrary.BaseViewHolder;
import com.example.uilibrary.tag.cloudtag.Label;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;

public class AbnormalAdapter extends BaseAdapter<Label> {
    /**
     * Read at click time, so changing it also affects rows that are already bound.
     */
    boolean isSelectEnable = true;

    @Override
    public BaseViewHolder<Label> initViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same view_label layout.
        return new Holder(parent,viewType);
    }

    // 第一项使用类型1，其余为类型0
    @Override
    public int getItemType(int position) {
        return position==0?1:0;
    }

    public void setSelectEnable(boolean selectEnable) {
        isSelectEnable = selectEnable;
    }

    /**
     * Joins the indexes of selected items with commas and drops the trailing one, e.g. selections
     * at 0 and 2 give "0,2"; with no selection the result is an empty string.
     */
    public String getSelect(){
        StringBuilder stringBuilder=new StringBuilder();
        try {
            for (int i = 0; i < getData().size(); i++) {
                if (getData().get(i).isSelect())
                    stringBuilder.append(i+",");
            }
            if (stringBuilder.length()>0)
                stringBuilder.deleteCharAt(stringBuilder.length()-1);
        }catch (Exception e){
            LogUtil.e("AbnormalAdapter.java","getSelect(行数：64)-->>[]"+e);
        }
        return stringBuilder+"";
    }



    class Holder extends BaseViewHolder<Label>{
        public Holder(ViewGroup parent, int viewType) {
            // The layout's root must be a TextView, because setData casts itemView to one.
            super(parent, R.layout.view_label);
            ButterKnife.bind(this, this.itemView);
        }
        @Override
        public void setData(final Label data, final int position) {
            try {
                ((TextView)itemView).setText(MyCommonUtil.getTextString(data.getName()));
                itemView.setBackgroundResource(data.isSelect()? R.drawable.selector_yellow:R.drawable.selector_white);
                ((TextView)itemView).setTextColor(data.isSelect()? getContext().getResources().getColor(R.color.yellow):getContext().getResources().getColor(R.color.text_hint));
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isSelectEnable) {
                            data.setIsSelect(!data.isSelect());
                            // Uses the position captured at bind time; rebinding the row redraws
                            // its background and text color from the new flag.
                            notifyItemChanged(position);
                        }
                    }
                });
            }catch (Exception e){
                LogUtil.e("VideoGroundAdapter.java","setData(行数：72)-->>[data, position]"+e);
            }
        }
    }
}
