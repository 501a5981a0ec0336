/*
 * Adds paging to the simple refresh setup: the chained setters record the load-more listener and
 * the empty-view flag. build() runs the parent's build, pushes the flag to the layout and then, if
 * a load-more listener was set, watches both the adapter's changes and the list's scrolling. A
 * downward scroll that reaches the last adapter row asks for the next page once, and the waiting
 * flag stays set until the adapter reports a change. Listeners therefore must be set before
 * build().
 */
package com.example.frecyclerviewlibrary;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.example.frecyclerviewlibrary.contract.OnBaseListener;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;

/**
 * FSimpleRefreshManager for a BaseAdapter of T, plus load-more and the empty view: build() also
 * calls the load-more listener when the list is scrolled to its last row while the adapter may
 * load more, and tells the layout whether an empty list shows its empty view.
 */
public class FRefreshManager<T> extends FSimpleRefreshManager {
    private BaseAdapter<T> adapter;
    private FRefreshLayout refreshLayout;
    private OnBaseListener.OnLoadMoreListener onLoadMoreListener;
    private boolean isShowEmptyEnable = true;
    /**
     * Set when load-more was asked for; cleared by the next change of the adapter, so one scroll
     * to the end asks only once even if the listener does not mark the adapter as loading.
     */
    private boolean isWaitingLoadMore;

    public FRefreshManager(Context context, BaseAdapter<T> adapter, FRefreshLayout refreshLayout) {
        super(context, adapter, refreshLayout);
        this.adapter = adapter;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Each setter is overridden only to return FRefreshManager<T>, so a chain that starts here
     * keeps this type and ends in this class's build().
     */
    @Override
    public FRefreshManager<T> setOnRefreshListener(OnBaseListener.OnRefreshListener onRefreshListener) {
        super.setOnRefreshListener(onRefreshListener);
        return this;
    }

    @Override
    public FRefreshManager<T> setOnLoadMoreListener(OnBaseListener.OnLoadMoreListener onLoadMoreListener) {
        // The listener is kept here as well, because build() decides from it whether to attach the
        // paging observers.
        super.setOnLoadMoreListener(onLoadMoreListener);
        this.onLoadMoreListener = onLoadMoreListener;
        return this;
    }

    @Override
    public FRefreshManager<T> setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        super.setLayoutManager(layoutManager);
        return this;
    }

    @Override
    public FRefreshManager<T> setIsShowEmptyEnable(boolean isShowEmptyEnable) {
        super.setIsShowEmptyEnable(isShowEmptyEnable);
        // Copied locally because build() hands it to refreshLayout after super.build().
        this.isShowEmptyEnable = isShowEmptyEnable;
        return this;
    }

    @Override
    public FRefreshManager<T> dividerDecoration(int color, float height, int paddingLeft, int paddingRight) {
        super.dividerDecoration(color, height, paddingLeft, paddingRight);
        return this;
    }

    @Override
    public FRefreshManager<T> dividerDefaultDecoration(int color, float height, boolean isDrawHeaderFooter, boolean issetDrawLastItem) {
        super.dividerDefaultDecoration(color, height, isDrawHeaderFooter, issetDrawLastItem);
        return this;
    }

    @Override
    public FRefreshManager<T> spaceDecoration(int space) {
        super.spaceDecoration(space);
        return this;
    }

    @Override
    public FRefreshManager<T> build() {
        super.build();
        refreshLayout.setShowEmptyEnable(isShowEmptyEnable);
        // Without a load-more listener no observer or scroll listener is added, so a listener set
        // after build() is never called from scrolling.
        if (onLoadMoreListener != null) {
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    // Any notification clears the waiting flag. Example: if onLoadMore calls
                    // adapter.showLoadMoreLoding(), the inserted load-more row clears it at once,
                    // but isLoadMoreEnable() then stays false until addData or a failed state
                    // allows paging again.
                    isWaitingLoadMore = false;
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    // Range changes, inserts and removes all count as a change; moves do not reach
                    // onChanged, since onItemRangeMoved is not overridden.
                    onChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    onChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    onChanged();
                }
            });
            refreshLayout.getRecyclerview().addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // dy > 0 limits this to scrolling toward the end, and an empty data list never
                    // pages, so header or footer rows alone cannot trigger it.
                    if (dy > 0 && !isWaitingLoadMore && adapter.isLoadMoreEnable()
                            && !adapter.getData().isEmpty() && isLastRowVisible(recyclerView)) {
                        // Set before calling the listener, so scroll events during the call do not
                        // ask again.
                        isWaitingLoadMore = true;
                        onLoadMoreListener.onLoadMore();
                    }
                }
            });
        }
        return this;
    }

    /**
     * Unlike FSimpleRefreshManager's, this does not throw when no refresh listener was set.
     */
    @Override
    public void refreshComplete() {
        refreshLayout.refreshComplete();
    }

    private boolean isLastRowVisible(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Stays -1 for other layout managers; with at least one data row the check below then
        // fails, so paging never starts.
        int last = -1;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // A staggered grid reports one last position per span, possibly NO_POSITION (-1);
            // taking the largest gives the furthest visible row.
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            // Also covers GridLayoutManager, which extends LinearLayoutManager.
            last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        // getItemCount() includes headers, footers and a shown load-more row. Example: 1 header,
        // 10 data rows, no footer and the idle state give 11 items, so position 10 must be
        // visible; in the failed state the load-more row adds one, so position 11 is needed.
        return last >= adapter.getItemCount() - 1;
    }
}
