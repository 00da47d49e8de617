package com.zalveren.miaolive.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.ui.view.LoadMoreRecyclerView;

/**
 * Paging of a LoadMoreRecyclerView: onLoadMore when the end is reached (it is the view's
 * loadMore callback); onScrolled on every scroll.
 */
public interface OnLoadMoreListener extends LoadMoreRecyclerView.OnLoadMoreListener {
    void onLoadMore();

    default void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    default void loadMore() {
        onLoadMore();
    }
}
