/*
 * Swipe-to-refresh layout wired to a RecyclerView with simple paging. A pull resets page to 1 and
 * asks the fetch listener for that page. A load-more event from a LoadMoreRecyclerView asks for
 * the current page as long as it does not exceed total. The layout never advances page or total
 * itself; the caller updates them through setPage and setTotal after each fetch. A scroll listener
 * enables the pull gesture only while the list sits at its very top.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ui.view.LoadMoreListener;

public class SimpleSwipeRefreshLayout extends SwipeRefreshLayout {
    private Context context;
    private OnFetchDataListener fetchListener;
    /**
     * Next page to request, starting at 1; only the caller moves it forward, and refresh resets it
     * to 1.
     */
    private int page = 1;
    private int total = 1;
    private RecyclerView recyclerView;

    public SimpleSwipeRefreshLayout(@NonNull Context context) {
        super(context);
        initContext(context);
    }

    public SimpleSwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    private void attachScrollListener() {
        if (recyclerView == null) return;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                boolean state = false;
                // Pull is enabled only when item 0 is the first visible item and its top edge is
                // at 0; an empty list leaves it disabled. The layout manager must be a
                // LinearLayoutManager or the cast throws.
                if (recyclerView != null && recyclerView.getChildCount() > 0) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    boolean enable = layoutManager.findFirstVisibleItemPosition() == 0;
                    boolean topEnable = recyclerView.getChildAt(0).getTop() == 0;
                    if (enable && topEnable) {
                        state = true;
                    }
                }
                setEnabled(state);
            }
        });
    }

    private void initContext(Context context) {
        this.context = context;
        // Registered from both constructors, so refresh works before any RecyclerView is attached.
        setupRefreshListener();
    }

    private void attachLoadMoreListener() {
        if (recyclerView == null) return;
        if (recyclerView instanceof LoadMoreRecyclerView) {
            ((LoadMoreRecyclerView) recyclerView).setOnLoadMoreListener(new LoadMoreListener() {
                @Override
                public boolean onLoadMore() {
                    // Example: with total 3, page 4 returns false without fetching, while page 3
                    // fetches page 3. True is returned even when no listener is set.
                    if (page > total) return false;
                    if (fetchListener != null) {
                        fetchListener.fetchData(page);
                    }
                    return true;
                }
            });
        }
    }

    private void setupRefreshListener() {
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                if (fetchListener != null) {
                    fetchListener.fetchData(page);
                }
            }
        });
    }

    public int getPage() {
        return page;
    }

    public RecyclerView getRecycleView() {
        return recyclerView;
    }

    public int getTotal() {
        return total;
    }

    public void setOnFetchData(OnFetchDataListener listener) {
        this.fetchListener = listener;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Each call adds a further scroll listener to the given view, so calling this twice with the
     * same view attaches two.
     */
    public void setRecycleView(RecyclerView recycleView) {
        this.recyclerView = recycleView;
        attachScrollListener();
        attachLoadMoreListener();
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Receives the page number to load, both on refresh and on load-more.
     */
    public interface OnFetchDataListener {
        void fetchData(int page);
    }

}
