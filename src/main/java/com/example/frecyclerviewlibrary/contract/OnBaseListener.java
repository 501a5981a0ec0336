package com.example.frecyclerviewlibrary.contract;

/**
 * Listeners of a refresh list: pull-to-refresh and load-more at the end of the list.
 */
public interface OnBaseListener {
    interface OnRefreshListener {
        void onRefresh();
    }

    interface OnLoadMoreListener {
        /**
         * Called at most once per scroll to the end, until the adapter reports a change.
         */
        void onLoadMore();
    }
}
