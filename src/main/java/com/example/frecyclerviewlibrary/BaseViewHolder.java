package com.example.frecyclerviewlibrary;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holder of one list row: inflates its layout into the parent and binds one item.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    /**
     * For rows whose view already exists (header, footer and load-more rows).
     */
    BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void setData(T data, int position);

    protected Context getContext() {
        return itemView.getContext();
    }
}
