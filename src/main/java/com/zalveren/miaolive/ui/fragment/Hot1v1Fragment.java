/*
 * Shows a refreshable, paged list of hot 1v1 entries with an optional ad list at its head.
 * Hot1v1VM loads the data, and each result it publishes is merged into items, the same list the
 * adapter displays. Refresh and first loads replace the list, while load-more appends to it. When
 * ads are present, the whole ad list sits in items as a single element ahead of the entries, which
 * is where onAdClick looks for it. Tapping an entry opens the user center, and tapping an ad opens
 * a room, an APK link or a routed URL.
 */
package com.zalveren.miaolive.ui.fragment;

import androidx.lifecycle.ViewModelProvider;
import android.content.Intent;
import androidx.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.Hot1v1FragmentBinding;
import com.zalveren.miaolive.model.AdInfo;
import com.zalveren.miaolive.model.Anchor;
import com.zalveren.miaolive.model.Hot1v1;
import com.zalveren.miaolive.model.Hot1v1Data;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.activity.UserCenterActivity;
import com.zalveren.miaolive.ui.adapter.Hot1v1Adapter;
import com.zalveren.miaolive.ui.vm.Hot1v1VM;
import com.zalveren.miaolive.util.AdStatistics;
import com.zalveren.miaolive.util.ListUtils;
import com.zalveren.miaolive.util.UrlRouter;

import java.util.ArrayList;
import java.util.List;

public class Hot1v1Fragment extends BaseFragment implements View.OnClickListener {

    private Hot1v1FragmentBinding binding;

    private Hot1v1Adapter adapter;

    private Hot1v1VM viewModel;

    private List<Object> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both are created before any view exists, so loading starts early; the adapter is given
        // the items list itself, and that list is changed in place.
        adapter = new Hot1v1Adapter(items);
        viewModel = new ViewModelProvider(this).get(Hot1v1VM.class);
        viewModel.loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.hot_1v1_fragment, container, false);
        binding.setHandler(this);
        // Starts as true so the empty state stays hidden until the first result arrives.
        binding.setHasData(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The observer uses the view's lifecycle, so a recreated view gets one fresh observer.
        viewModel.getDataLiveData().observe(getViewLifecycleOwner(), this::onDataLoaded);
        // Further pages are requested only while the view model reports more data.
        binding.recyclerView.setOnLoadMoreListener(this::canLoadMore);

        binding.recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnAdClickListener(this::onAdClick);

        binding.refreshLayout.setColorSchemeResources(R.color.color_primary);
        binding.refreshLayout.setOnRefreshListener(this::refreshData);
    }

    private boolean canLoadMore() {
        return viewModel.hasMore();
    }

    private void onItemClick(ViewGroup parent, View view, Object item, int position) {
        if (!(item instanceof Hot1v1)) {
            return;
        }
        Hot1v1 hot1v1 = (Hot1v1) item;
        startActivity(UserCenterActivity.getIntent(getActivity(), hot1v1.getUserIdx()));
    }

    private void refreshData() {
        viewModel.refresh();
    }

    private void onDataLoaded(Hot1v1Data data) {
        if (data == null) {
            return;
        }
        binding.recyclerView.setLoading(false);
        binding.refreshLayout.setRefreshing(false);

        // Any state other than load-more replaces the list and updates the empty flag, while
        // load-more keeps the existing items.
        if (data.getState() != Hot1v1Data.STATE_LOAD_MORE) {
            items.clear();
            binding.setHasData(!data.isEmpty());
        }
        List<AdInfo> adInfoList = data.getAdInfoList();
        if (ListUtils.isNotEmpty(adInfoList)) {
            // Adds the whole ad list as one element, not as separate items.
            items.add(adInfoList);
        }

        ListUtils.addAll(items, data.getHot1v1List());

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onTabReselected() {
        scrollToTop(binding.recyclerView);
    }

    private void onAdClick(int position) {
        // Ads are looked for only at index 0, and a position beyond the ad list is ignored.
        if (!(items.get(0) instanceof List)) {
            return;
        }
        List adList = (List) items.get(0);
        if (position >= adList.size()) {
            return;
        }
        AdInfo adInfo = (AdInfo) adList.get(position);
        String adLink = adInfo.getLink();
        int roomId = adInfo.getRoomId();

        //统计
        AdStatistics.reportClick(adInfo.getId(), adLink, adInfo.getImageUrl());
        // A nonzero room id takes precedence over the link, and an empty link with no room does
        // nothing.
        if (roomId != 0) {
            startActivity(RoomActivity.getIntent(getActivity(), new Anchor(adInfo)));
        } else if (!TextUtils.isEmpty(adLink)) {
            if (adLink.endsWith(".apk")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(adLink));
                startActivity(intent);
            } else {
                // Passes a 1-based position to the router.
                UrlRouter.open(getContext(), adLink, position + 1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The retry control shows the refresh spinner and reloads from the start.
        if (v.getId() == R.id.tv_goupdate) {
            binding.refreshLayout.setRefreshing(true);
            viewModel.loadData();
        }
    }
}
