package com.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * RecyclerView that asks its {@link LoadMoreListener} for the next page when the user scrolls
 * down to its end, once at a time: after a load starts it waits until setLoading(false).
 * It also serves as the scrolling list inside a {@link StickyLayout}.
 */
public class StickyRecyclerView extends RecyclerView {

    /**
     * Rows before the end at which loading starts when preloading.
     */
    private static final int PRELOAD_ROWS = 2;

    private LoadMoreListener loadMoreListener;
    private boolean preload = true;
    private boolean loading;

    public StickyRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public StickyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    checkLoadMore();
                }
            }
        });
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {
        setOnLoadMoreListener(listener, true);
    }

    /**
     * With preload false, loading starts only once the last row is shown.
     */
    public void setOnLoadMoreListener(LoadMoreListener listener, boolean preload) {
        this.loadMoreListener = listener;
        this.preload = preload;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }

    private void checkLoadMore() {
        if (loading || loadMoreListener == null || getAdapter() == null) {
            return;
        }
        int count = getAdapter().getItemCount();
        int last = findLastVisiblePosition();
        if (count == 0 || last == NO_POSITION) {
            return;
        }
        int threshold = preload ? PRELOAD_ROWS : 0;
        if (last >= count - 1 - threshold && loadMoreListener.onLoadMore()) {
            loading = true;
        }
    }

    private int findLastVisiblePosition() {
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            // GridLayoutManager is a LinearLayoutManager too.
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            int last = NO_POSITION;
            for (int position : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        return NO_POSITION;
    }
}
