/*
 * Inflates a list row once and caches its child views by id, so adapter code can reuse a row and
 * fetch its widgets without repeated lookups. The holder is stored as the row view's tag, and
 * getInstance recovers it from a recycled convertView.
 */
package com.example.feng.mybabyonline.support;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class CommonViewHolder {

    /**
     * Per-row cache from view id to the found child, filled lazily by getView(int).
     */
    private SparseArray<View> mViews;
    private final View mCurrentView;
    private int mPosition;

    public static CommonViewHolder getInstance(Context context, View convertView, ViewGroup parent, @LayoutRes int layout, int position) {
        if (convertView == null) {
            return new CommonViewHolder(context, parent, layout, position);
        }
        // A non-null convertView must have been inflated by this class, since its tag is cast back
        // to a holder; context, parent and layout are ignored on reuse.
        CommonViewHolder currentViewHolder = (CommonViewHolder) convertView.getTag();
        currentViewHolder.mPosition = position;
        return currentViewHolder;
    }

    private CommonViewHolder(Context context, ViewGroup parent, @LayoutRes int layout, int position) {
        this.mPosition = position;
        this.mViews = new SparseArray<>();
        mCurrentView = LayoutInflater.from(context).inflate(layout, parent, false);
        // Storing the holder as the tag is what lets getInstance find it again when the row is
        // recycled.
        mCurrentView.setTag(this);
    }

    public View getView() {
        return mCurrentView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mCurrentView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId, Class<T> viewClass) {
        return getView(viewId);
    }

    public TextView getTv(int viewId) {
        TextView tv = getView(viewId, TextView.class);
        return tv;
    }

    public ImageView getIv(int viewId) {
        ImageView iv = getView(viewId, ImageView.class);

        return iv;
    }

    public Button getBt(int viewId) {
        return getView(viewId, Button.class);
    }


}
