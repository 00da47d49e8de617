/*
 * Builds its whole view in code: a FrameLayout holding a SwipeRefreshLayout around a vertical
 * RecyclerView, with the optional empty view laid over it. An inner adapter reads dataList
 * directly, inflates getItemLayoutId() for each row, sends binding through onBindItem and clicks
 * to onItemClick. A pull calls onRefresh, which does nothing here, and setRefreshing drives the
 * spinner.
 */
package com.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ui.adapter.BaseViewHolder;
import com.app.ui.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A pull-to-refresh list page: the subclass names the row layout, fills rows, and answers
 * refreshes by changing {@link #dataList} and calling {@link #notifyDataChanged()}. The empty
 * view (if any) shows while the list is empty. The row hook goes by two names in the subclasses
 * (onBindItem, bindItem); onBindItem hands over to bindItem by default.
 */
public abstract class RecyclerFragment<T> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Final, so the adapter always reads this same list; a subclass changes its contents (clear,
     * addAll) and then calls notifyDataChanged, since nothing else tells the adapter or the empty
     * view.
     */
    protected final List<T> dataList = new ArrayList<>();
    protected RecyclerView.Adapter<ViewHolder> adapter;
    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout refreshLayout;
    private View emptyView;

    @LayoutRes
    protected abstract int getItemLayoutId();

    /**
     * Null for no empty view.
     */
    @Nullable
    protected View getEmptyView() {
        return null;
    }

    /**
     * Default chain onBindItem to bindItem, which does nothing, so a subclass may override either
     * one; overriding both leaves bindItem unused unless onBindItem calls it.
     */
    protected void onBindItem(ViewHolder holder, T item, int position) {
        bindItem(holder, item, position);
    }

    protected void bindItem(BaseViewHolder holder, T item, int position) {
    }

    public void onItemClick(ViewGroup parent, View view, T item, int position) {
    }

    @Override
    public void onRefresh() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        refreshLayout = new SwipeRefreshLayout(inflater.getContext());
        // The fragment itself is the listener, so each pull gesture lands in onRefresh.
        refreshLayout.setOnRefreshListener(this);
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new RowAdapter();
        recyclerView.setAdapter(adapter);
        refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(refreshLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // getEmptyView is asked once per view creation; added after the refresh layout, it is
        // drawn on top of the list.
        emptyView = getEmptyView();
        if (emptyView != null) {
            root.addView(emptyView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Sets the empty view for the data present now, e.g. visible when dataList starts out
        // empty.
        updateEmptyView();
        return root;
    }

    public void notifyDataChanged() {
        // Before onCreateView the adapter and empty view are both null, so an early call changes
        // nothing on screen; the rows still appear once the view is built, because the adapter
        // reads dataList.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateEmptyView();
    }

    public void setRefreshing(boolean refreshing) {
        // Null before onCreateView, when the call does nothing.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(refreshing);
        }
    }

    private void updateEmptyView() {
        if (emptyView != null) {
            // Shown only while dataList has no items, so it tracks the data only when
            // notifyDataChanged is called.
            emptyView.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private class RowAdapter extends RecyclerView.Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(getItemLayoutId(), parent, false));
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                // The size check covers a click that arrives after dataList shrank but before the
                // adapter was notified, when the adapter position can point past the end of the
                // list.
                if (position != RecyclerView.NO_POSITION && position < dataList.size()) {
                    onItemClick(recyclerView, v, dataList.get(position), position);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // No bounds check: RecyclerView binds only positions below getItemCount, which is
            // dataList.size().
            onBindItem(holder, dataList.get(position), position);
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }
    }
}
