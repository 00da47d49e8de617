/*
 * Shows the followed-anchor list held by FollowAnchorVM: the fragment asks the view model to load
 * or refresh and renders whatever its LiveData emits. The adapter is created on the first
 * non-empty result and shares the anchors list, which later results clear and refill in place, so
 * the span lookup and the adapter always read the same items. Returning to the screen triggers a
 * refresh when a global flag is set, after more than two minutes away, or when a per-user
 * suggest-follow preference is set. A click opens the room in a way chosen by the item type and
 * passes the item's section as the follow list.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tg.base.model.Anchor;
import com.tg.base.model.VoiceItem;
import com.zalveren.album.ItemClickListener;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.FollowFragmentBinding;
import com.zalveren.miaolive.model.FollowAnchorData;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.adapter.FollowAnchorAdapter;
import com.zalveren.miaolive.ui.vm.FollowAnchorVM;
import com.zalveren.miaolive.util.SpUtil;
import com.zalveren.miaolive.util.ViewUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Info:关注列表
 */
public class FollowFragment extends BaseFollowFragment implements View.OnClickListener, ItemClickListener<Anchor> {
    private FollowFragmentBinding binding;
    /**
     * Shared with the adapter and the span lookup and never replaced, only cleared and refilled.
     */
    private final List<Anchor> anchors = new ArrayList<>();
    private FollowAnchorVM viewModel;
    /**
     * Starts at Long.MAX_VALUE, so before the first pause, now minus this value is negative and
     * the two-minute check cannot pass.
     */
    private long lastPauseTime = Long.MAX_VALUE;

    private void openRoom(Anchor anchor, int position) throws Throwable {
        Intent intent = RoomActivity.getIntent(getActivity(), anchor);
        intent.putParcelableArrayListExtra("follow_list", viewModel.getSectionAnchors(position));
        startActivity(intent);
    }

    private void refreshList() {
        viewModel.refresh();
    }

    private void onFollowDataChanged(FollowAnchorData data) {
        // Any result stops the spinner started by loadData or a pull.
        binding.refreshLayout.setRefreshing(false);
        binding.setHasData(data.getFollowList().size() > 0);
        // An empty result keeps the previous items in the adapter; only the hasData state changes.
        if (data.isEmpty()) return;
        RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
        if (adapter == null) {
            anchors.addAll(data.getFollowList());
            FollowAnchorAdapter followAnchorAdapter = new FollowAnchorAdapter(anchors);
            followAnchorAdapter.setOnItemClickListener(this);
            binding.recyclerView.setAdapter(followAnchorAdapter);
        } else {
            anchors.clear();
            anchors.addAll(data.getFollowList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void scrollToTop() {
        // Guards against a call before the view is created.
        if (binding != null && binding.recyclerView != null) scrollListToTop(binding.recyclerView);
    }

    @Override
    public void onLazyLoad() {
        loadData();
    }

    public void loadData() {
        viewModel.initData();
        // The spinner is turned on here and cleared in onFollowDataChanged.
        binding.refreshLayout.setRefreshing(true);
    }

    @Override
    public void onItemClick(ViewGroup parent, View itemView, Anchor item, int position) {
        switch (item.getItemType()) {
            // For type 0, current online info is fetched first and copied onto the item. doFinally
            // opens the room whether or not the fetch succeeds, and errors are ignored, so a
            // failed fetch opens the room with the item's old values.
            case 0: {
                addDisposable(LiveApi.getOnlineInfoByUser(item.getUserIdx())
                        .doFinally(() -> openRoom(item, position))
                        .subscribe(online -> {
                            item.setFlv(online.getFlv());
                            item.setRoomId(online.getRoomId());
                            item.setUserIdx(online.getUserIdx());
                            item.setServerId(online.getServerId());
                        }, throwable -> {
                        }));

            }
            break;
            case 1: {
                Intent intent = RoomActivity.getIntent(getActivity(), item, 1);
                intent.putParcelableArrayListExtra("follow_list", viewModel.getSectionAnchors(position));
                startActivity(intent);
            }
            break;
            case 2: {
                // For type 2, the room is opened as a voice room built from the item's VoiceItem.
                // Item types other than 0 to 2 do nothing on click.
                VoiceItem voice = item.getVoiceItem();
                Intent intent = RoomActivity.getVoiceIntent(getActivity(), voice.getRoomId(),
                        voice.getServerId(), voice.getRoomName(), voice.getRoomPic(), item.getUserIdx());
                intent.putParcelableArrayListExtra("follow_list", viewModel.getSectionAnchors(position));
                startActivity(intent);
            }
            break;
        }
    }

    public void refreshFollowList() {
        viewModel.refresh();
    }

    @Override
    public void onClick(View v) {
        HomeActivity activity = (HomeActivity) getActivity();
        if (activity == null) return;
        // Switches the host HomeActivity to its home tab; it does nothing if the fragment is
        // detached.
        activity.toggleTab("home");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getViewModel(FollowAnchorVM.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.follow_fragment, container, false);
        binding.setClickListener(this);
        ViewUtils2.addStatusBarHeight(binding.titleBar, getActivity());
        // Starts as true so the empty state stays hidden until the first result arrives.
        binding.setHasData(true);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        lastPauseTime = System.currentTimeMillis();
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean suggestFollow = SpUtil.getBoolean(User.get().getIdx() + "suggest_follow_anchor", false);
        // Example: paused at t and resumed at t + 150000 ms, the gap exceeds 120000 ms, so the
        // list refreshes. Either of the other two triggers refreshes it at once.
        if (AppHolder.getInstance().isRefreshFollowList() || System.currentTimeMillis() - lastPauseTime > 2 * 60 * 1000 || suggestFollow) {
            refreshFollowList();
            lastPauseTime = 0;
            // Both one-shot triggers are cleared after use; the preference key is prefixed with
            // the user's idx, so the flag belongs to each user.
            AppHolder.getInstance().setRefreshFollowList(false);
            SpUtil.putBoolean(User.get().getIdx() + "suggest_follow_anchor", false);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        FollowFragmentBinding binding = this.binding;
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        binding.recyclerView.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Anchor anchor = anchors.get(position);
                // item types 5 and 6 take the full row
                if (anchor.getItemType() == 5 || anchor.getItemType() == 6) return 2;
                return 1;
            }
        });
        binding.refreshLayout.setColorSchemeResources(R.color.pink_1);
        binding.refreshLayout.setOnRefreshListener(this::refreshList);
        // Bound to the view's lifecycle, so results stop arriving once the view is destroyed.
        viewModel.getLiveData().observe(getViewLifecycleOwner(), this::onFollowDataChanged);
    }
}
