/*
 * Builds its own content: a FrameLayout holding a RecyclerView, a centred empty text and a centred
 * progress bar, added as the child the parent layout drags. A data observer, registered through
 * the RecyclerView's overridden setAdapter, and the refreshComplete override both lead to
 * showContentOrEmpty, which picks the empty view or the list by the data count. The progress
 * view's visibility decides which of the two paths acts: while it shows, data changes are ignored
 * and refreshComplete settles the views; otherwise data changes do.
 */
package com.example.frecyclerviewlibrary.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.frecyclerviewlibrary.BaseAdapter;

/**
 * Pull-to-refresh RecyclerView with a progress view and an empty view over it.
 * After refreshComplete (when the progress view was showing) and whenever the adapter's data
 * changes (when it is not), the empty view shows if the list has no data and empty views are
 * enabled, else the list shows.
 */
public class FRefreshLayout extends FPtrFrameLayout {
    private RecyclerView recyclerView;
    private ProgressBar progressView;
    private TextView emptyView;
    private boolean isShowEmptyEnable = true;

    public FRefreshLayout(Context context) {
        this(context, null);
    }

    public FRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Whole-data changes, insertions and removals all lead to the same check of the data
        // count.
        final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Skipped while the progress view shows, so a first load is settled by
                // refreshComplete rather than by the first data change.
                if (progressView.getVisibility() != VISIBLE) {
                    showContentOrEmpty();
                }
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }
        };
        recyclerView = new RecyclerView(context) {
            @Override
            public void setAdapter(Adapter adapter) {
                // Moves the observer from the old adapter to the new one, so only the current
                // adapter drives these views.
                if (getAdapter() != null) {
                    getAdapter().unregisterAdapterDataObserver(observer);
                }
                super.setAdapter(adapter);
                if (adapter != null) {
                    adapter.registerAdapterDataObserver(observer);
                }
            }
        };
        progressView = new ProgressBar(context);
        progressView.setVisibility(GONE);
        emptyView = new TextView(context);
        emptyView.setText("暂无数据");
        emptyView.setVisibility(GONE);
        FrameLayout content = new FrameLayout(context);
        content.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(emptyView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        content.addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerview() {
        return recyclerView;
    }

    public void setShowEmptyEnable(boolean isShowEmptyEnable) {
        this.isShowEmptyEnable = isShowEmptyEnable;
    }

    public void showProgressView() {
        progressView.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
        // INVISIBLE rather than GONE keeps the list's place in layout while loading.
        recyclerView.setVisibility(INVISIBLE);
    }

    public void showEmptyView() {
        progressView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
        recyclerView.setVisibility(VISIBLE);
    }

    @Override
    public void refreshComplete() {
        super.refreshComplete();
        if (progressView.getVisibility() == VISIBLE) {
            showContentOrEmpty();
        }
    }

    private void showContentOrEmpty() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // For a BaseAdapter only the data list counts, so headers or footers alone still give the
        // empty view.
        int count = adapter == null ? 0 : adapter instanceof BaseAdapter
                ? ((BaseAdapter) adapter).getData().size() : adapter.getItemCount();
        // With empty views disabled, an empty list simply shows the list.
        if (isShowEmptyEnable && count == 0) {
            showEmptyView();
        } else {
            progressView.setVisibility(GONE);
            emptyView.setVisibility(GONE);
            recyclerView.setVisibility(VISIBLE);
        }
    }
}
