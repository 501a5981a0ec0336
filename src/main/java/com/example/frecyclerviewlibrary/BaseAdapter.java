package com.example.frecyclerviewlibrary;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.frecyclerviewlibrary.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a data list, with header views before the data, footer views after
 * it and a load-more row at the very end.
 * Adapter positions: headers, then data (position - header count), then footers, then the
 * load-more row while it is shown.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Reserved view types; item types from getItemType must stay out of these ranges.
     */
    private static final int TYPE_HEADER = -100000;
    /**
     * Header i gets type -100000 - i and footer i gets -200000 - i. This leaves room for up to
     * 100000 headers and 100000 footers before the ranges meet.
     */
    private static final int TYPE_FOOTER = -200000;
    private static final int TYPE_LOAD_MORE = -300000;

    /**
     * Load-more states. IDLE: no row, the next page may be loaded. LOADING: "loading" row.
     * FAILD: "failed" row, loading may be tried again. NONE: "no more" row, nothing more is loaded
     * until new data is set. END: no row, nothing more is loaded until new data is set.
     */
    static final int LOAD_MORE_IDLE = 0;
    static final int LOAD_MORE_LOADING = 1;
    static final int LOAD_MORE_FAILD = 2;
    static final int LOAD_MORE_NONE = 3;
    static final int LOAD_MORE_END = 4;

    protected List<T> mData = new ArrayList<>();
    private List<View> headerViews = new ArrayList<>();
    private List<View> footerViews = new ArrayList<>();
    private int loadMoreState = LOAD_MORE_IDLE;

    public abstract BaseViewHolder<T> initViewHolder(ViewGroup parent, int viewType);

    public int getItemType(int position) {
        return 0;
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * Replaces the data; the load-more state starts over.
     */
    public void setNewData(List<T> data) {
        // The caller's list is kept as the data itself, not copied; later changes to it reach the
        // adapter without a notify.
        mData = data == null ? new ArrayList<T>() : data;
        loadMoreState = LOAD_MORE_IDLE;
        notifyDataSetChanged();
    }

    /**
     * A null list adds nothing. A page added while loading ends the loading: the next page may be
     * asked for.
     */
    public void addData(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        // The first new row comes after the headers and the old data. For example, 2 headers and
        // 10 items put the first new row at 12.
        int start = headerViews.size() + mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(start, data.size());
        // Only LOADING goes back to IDLE; FAILD, NONE and END are kept.
        if (loadMoreState == LOAD_MORE_LOADING) {
            setLoadMoreState(LOAD_MORE_IDLE);
        }
    }

    public void addData(T data) {
        mData.add(data);
        // The new item is the last data row. For example, 2 headers and 11 items after the add
        // give position 12.
        notifyItemInserted(headerViews.size() + mData.size() - 1);
    }

    /**
     * @param position data position; all rows are rebound so their positions stay right.
     */
    public void remove(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        // Existing header views keep their types because types depend on the index, so a new
        // header is only ever appended.
        notifyItemInserted(headerViews.size() - 1);
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        notifyItemInserted(headerViews.size() + mData.size() + footerViews.size() - 1);
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public void showLoadMoreLoding() {
        setLoadMoreState(LOAD_MORE_LOADING);
    }

    public void showLoadMoreFaild() {
        setLoadMoreState(LOAD_MORE_FAILD);
    }

    public void showLoadMoreNone() {
        setLoadMoreState(LOAD_MORE_NONE);
    }

    public void showLoadMoreEnd() {
        setLoadMoreState(LOAD_MORE_END);
    }

    /**
     * Whether the list may ask for its next page now.
     */
    boolean isLoadMoreEnable() {
        return loadMoreState == LOAD_MORE_IDLE || loadMoreState == LOAD_MORE_FAILD;
    }

    private boolean isLoadMoreShown() {
        return loadMoreState == LOAD_MORE_LOADING || loadMoreState == LOAD_MORE_FAILD
                || loadMoreState == LOAD_MORE_NONE;
    }

    private void setLoadMoreState(int state) {
        boolean wasShown = isLoadMoreShown();
        loadMoreState = state;
        // The load-more row sits after headers, data and footers. For example, 1 header, 5 items
        // and 1 footer give position 7.
        int position = headerViews.size() + mData.size() + footerViews.size();
        // The notify follows whether the row was and is shown, so getItemCount and the notified
        // changes always agree.
        if (wasShown && isLoadMoreShown()) {
            notifyItemChanged(position);
        } else if (wasShown) {
            notifyItemRemoved(position);
        } else if (isLoadMoreShown()) {
            notifyItemInserted(position);
        }
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + mData.size() + footerViews.size() + (isLoadMoreShown() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            // Each header has its own view type, so a holder made for one header view is never
            // reused for another.
            return TYPE_HEADER - position;
        }
        position -= headerViews.size();
        if (position < mData.size()) {
            // Item types from getItemType must stay above -100000 or below -300000, or they would
            // be taken for a header, footer or load-more row.
            return getItemType(position);
        }
        position -= mData.size();
        if (position < footerViews.size()) {
            return TYPE_FOOTER - position;
        }
        return TYPE_LOAD_MORE;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD_MORE) {
            TextView loadMoreView = new TextView(parent.getContext());
            loadMoreView.setGravity(Gravity.CENTER);
            loadMoreView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dp2px(parent.getContext(), 40)));
            return new ViewHolder(loadMoreView);
        }
        if (viewType <= TYPE_HEADER && viewType > TYPE_FOOTER) {
            // Maps the type back to the index. For example, -100003 gives header 3.
            return new ViewHolder(detach(headerViews.get(TYPE_HEADER - viewType)));
        }
        if (viewType <= TYPE_FOOTER && viewType > TYPE_LOAD_MORE) {
            return new ViewHolder(detach(footerViews.get(TYPE_FOOTER - viewType)));
        }
        return initViewHolder(parent, viewType);
    }

    /**
     * A View can have only one parent, so it is taken out of any previous one before being used as
     * a row again.
     */
    private View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Views without layout params get full width and wrap-content height.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_LOAD_MORE) {
            ((TextView) holder.itemView).setText(loadMoreState == LOAD_MORE_LOADING ? "正在加载..."
                    : loadMoreState == LOAD_MORE_FAILD ? "加载失败" : "没有更多了");
        } else if (viewType > TYPE_HEADER || viewType < TYPE_LOAD_MORE) {
            int dataPosition = position - headerViews.size();
            holder.setData(mData.get(dataPosition), dataPosition);
        }
    }

    private boolean isFullSpanType(int viewType) {
        // The span range is inclusive of TYPE_LOAD_MORE, so the load-more row spans the full width
        // as well.
        return viewType <= TYPE_HEADER && viewType >= TYPE_LOAD_MORE;
    }

    /**
     * Header, footer and load-more rows take the whole width of a grid.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only a grid set before attaching is handled, and any SpanSizeLookup it already had is
        // replaced.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isFullSpanType(getItemViewType(position)) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Full span is set when the row is attached, because that is when the staggered layout
        // params are present.
        if (params instanceof StaggeredGridLayoutManager.LayoutParams && isFullSpanType(holder.getItemViewType())) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
    }

    private static class ViewHolder extends BaseViewHolder<Object> {
        ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(Object data, int position) {
        }
    }
}
