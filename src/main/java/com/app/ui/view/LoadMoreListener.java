package com.app.ui.view;

/**
 * Asked for the next page when a list nears its end. Returns true when a load has started (the
 * list then waits for setLoading(false)), false when there is nothing more to load.
 */
public interface LoadMoreListener {
    boolean onLoadMore();
}
