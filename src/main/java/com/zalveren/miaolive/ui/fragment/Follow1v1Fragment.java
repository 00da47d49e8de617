/*
 * Shows followed 1v1 users from Follow1v1VM in a swipe-refresh list with load-more and opens a
 * user's profile on tap. Loading starts in onCreate through reload. The LiveData observer added in
 * onViewCreated creates the adapter on the first non-null list and only notifies it after that;
 * each delivery also stops the refresh and load-more indicators. The empty-state button switches
 * HomeActivity to its home tab.
 */
package com.zalveren.miaolive.ui.fragment;

import androidx.lifecycle.ViewModelProvider;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalveren.album.OnItemClickListener;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.Follow1v1FragmentBinding;
import com.zalveren.miaolive.model.Hot1v1;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.miaolive.ui.activity.UserCenterActivity;
import com.zalveren.miaolive.ui.adapter.Hot1v1Adapter;
import com.zalveren.miaolive.ui.vm.Follow1v1VM;

import java.util.List;

public class Follow1v1Fragment extends BaseFollowFragment implements android.view.View.OnClickListener, OnItemClickListener {

    /**
     * Set in onCreateView; onViewCreated, showList and backToTop all use it, so none of them may
     * run before the view is created.
     */
    private Follow1v1FragmentBinding binding;

    private Follow1v1VM viewModel;


    @Override
    public void onItemClick(ViewGroup parent, View view, Object item, int position) {
        Hot1v1 hot1v1 = (Hot1v1) item;
        onHotClick(parent, view, hot1v1, position);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(Follow1v1VM.class);

        // Loading starts before any view exists. The result arrives through LiveData once it is
        // observed in onViewCreated, and LiveData keeps the latest value, so an early result is
        // not lost.
        viewModel.reload();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.follow_1v1_fragment, container, false);

        binding.setClickListener(this);

        // Starts as true so the empty placeholder is not shown before the first list arrives.
        binding.setHasData(true);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // The spinner stays on until showList receives a non-null list.
        binding.swipeRefreshLayout.setRefreshing(true);

        binding.swipeRefreshLayout.setColorSchemeResources(R.color.color_primary);

        binding.swipeRefreshLayout.setOnRefreshListener(this::refresh);

        // The load-more listener gets back the boolean returned by viewModel.loadMore.
        binding.recyclerView.setOnLoadMoreListener(this::hasMore);

        // The observer is tied to the fragment's lifecycle (this), not to the view's lifecycle.
        viewModel.getHotLiveData().observe(this, this::showList);
    }


    private void refresh() {
        viewModel.refresh();
    }

    private boolean hasMore() {
        return viewModel.loadMore();
    }

    private void showList(List<Hot1v1> list) {
        // A null list is ignored, so both loading indicators stay on.
        if (list == null) {
            return;
        }

        Follow1v1FragmentBinding binding = this.binding;

        RecyclerView.Adapter<?> adapter = binding.recyclerView.getAdapter();
        // The adapter is built once from the first list. Later deliveries only call
        // notifyDataSetChanged and never pass the new list, so new data appears only if the first
        // list object holds it.
        if (adapter == null) {
            Hot1v1Adapter adapter1v1 = new Hot1v1Adapter(list);
            adapter1v1.setOnItemClickListener(this);
            binding.recyclerView.setAdapter(adapter1v1);
        } else {
            adapter.notifyDataSetChanged();
        }

        // An empty list sets hasData to false, which lets the layout show its placeholder.
        binding.setHasData(list.size() > 0);

        binding.swipeRefreshLayout.setRefreshing(false);

        binding.recyclerView.setLoading(false);
    }


    /**
     * 刷新
     */
    @Override
    public void refreshData() {
        viewModel.refresh();
    }

    @Override
    public void backToTop() {
        scrollToTop(binding.recyclerView);
    }

    @Override
    public void onClick(View v) {
        // Assumes the host is HomeActivity; getActivity() returns null once the fragment is
        // detached, and then the click is dropped.
        HomeActivity homeActivity = (HomeActivity) getActivity();
        if (homeActivity == null) {
            return;
        }
        homeActivity.toggleTab("home");
    }


    /**
     * Hot item 点击
     */
    public void onHotClick(ViewGroup parent, View view, Hot1v1 hot1v1, int position) {

        // Opens the user center for the tapped item's userIdx.
        startActivity(UserCenterActivity.getIntent(getActivity(), hot1v1.getUserIdx()));
    }

}
