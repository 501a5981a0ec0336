/*
 * Generic ListView adapter over a caller-supplied list. getCount treats a null list as empty.
 * getView gets a CommonViewHolder for the row layout, passing convertView along, then lets the
 * subclass fill it through convert with that position's item and returns the holder's view. The
 * list is kept by reference, not copied.
 */
package com.example.feng.mybabyonline.support;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView的通用适配器，子类在convert中填充每一行
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    private Context context;
    private List<T> datas;
    private int layoutId;

    public CommonAdapter(Context context, List<T> datas, @LayoutRes int layoutId) {
        this.context = context;
        this.datas = datas;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView never asks for an item from it.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an item's id changes when rows are inserted or removed
        // before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView and position are passed on so the holder can work with a recycled row view;
        // convert then fills whatever holder comes back.
        CommonViewHolder holder = CommonViewHolder.getInstance(context, convertView, parent, layoutId, position);
        convert(holder, getItem(position));
        return holder.getView();
    }

    public abstract void convert(CommonViewHolder holder, T item);
}
