/*
 * Screen listing the fan groups the current user has joined. onViewCreated builds the list first
 * and then starts two requests: the joined groups and the medal button state. The beans list is
 * shared with the adapter and refilled in place when results arrive. btnIsJoin either calls
 * clearInvalidFansData and reloads, or opens the explanation page, depending on whether
 * layoutExplain is hidden. Requests are bound to the fragment lifecycle through RxLife and
 * addDisposable.
 */
package com.zalveren.miaolive.ui.fansgroup;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.fragment.BaseFragment;
import com.rxjava.rxlife.RxLife;
import com.zalveren.album.ItemClickListener;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.FragmentJoinFansgroupBinding;
import com.zalveren.miaolive.model.FansGroupBean;
import com.zalveren.miaolive.model.FansGroupList;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.util.DomainConfig;
import com.tg.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的加入的粉丝团
 */
public class FansGroupJoinedFragment extends BaseFragment implements ItemClickListener<FansGroupBean> {

    private FragmentJoinFansgroupBinding binding;
    private List<FansGroupBean> beans;
    private FansGroupAdapter adapter;
    private String TAG = getClass().getSimpleName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_join_fansgroup, container, false);
        // Data binding routes the layout's clicks to onClick below.
        binding.setClick(this::onClick);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The recycler must be set up before the loads, because their callbacks write into beans
        // and adapter.
        setupRecycler();
        loadGroupList();
        loadGroupStatus();
    }

    private void setupRecycler() {
        beans = new ArrayList<>();
        // HasData starts true so the empty state is not shown before the first response arrives.
        binding.setHasData(true);
        // The adapter holds this same beans list, so clearing and refilling beans followed by
        // notifyDataSetChanged updates the rows.
        adapter = new FansGroupAdapter(getActivity(), beans);
        adapter.setOnItemClickListener(this);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
    }

    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnMedalActive:
                Intent intent = new Intent(getActivity(), FansMedalActivity.class);
                startActivity(intent);
                break;
            case R.id.btnIsJoin:
                // With the explanation layout hidden the button joins; with it visible the button
                // opens the explanation page instead.
                if (binding.layoutExplain.getVisibility() == View.GONE) {
                    joinFansGroup();
                } else {
                    // 跳转粉丝団徽章说明页面
                    String url = DomainConfig.getBroadUrl("/H5/FansGr/explain");
                    WebActivity.startIntent(getActivity(), url);
                }
                break;
            default:
                break;
        }
    }

    private void loadGroupStatus() {
        int idx = User.get().getIdx();
        addDisposable(LiveApi.getFansGroupMedalButtonView(idx)
                .to(RxLife.toMain(this))
                .subscribe(ignored -> {
                    // the answer's success code (100) is the "show the medal entry" case
                    binding.btnMedalActive.setVisibility(View.VISIBLE);
                }, e -> {
                    // On error, the medal button's visibility is decided by the error message in
                    // updateEmptyState.
                    updateEmptyState(e);
                }));
    }

    /**
     * The button is shown only when the message is exactly "100"; any other message, including
     * null, hides it.
     */
    private void updateEmptyState(Throwable throwable) throws Throwable {
        // 100失败fail
        if ("100".equals(throwable.getLocalizedMessage())) {
            binding.btnMedalActive.setVisibility(View.VISIBLE);
        } else {
            binding.btnMedalActive.setVisibility(View.GONE);
        }
    }

    private void loadGroupList() {
        int idx = User.get().getIdx();
        addDisposable(LiveApi.getMyJoinedFansGroups(idx, 1)
                .to(RxLife.toMain(this))
                .subscribe(fansGroupList -> {
                    showGroupList(fansGroupList);
                }, e -> {
                    // On failure, the empty state follows whatever beans already holds, so a list
                    // loaded earlier stays on screen.
                    binding.setHasData(beans.size() > 0);
                    if (e.getMessage() != null) {
                        ToastUtils.showText(e.getMessage());
                    }
                }));
    }

    private void showGroupList(FansGroupList list) throws Throwable {
        // The list is replaced, not appended, so reloading after a join never duplicates rows.
        beans.clear();
        beans.addAll(list.getList());
        adapter.notifyDataSetChanged();
        binding.setHasData(beans.size() > 0);
        // The status text switches on whether at least one group came back.
        binding.tvGroupState.setText(beans.size() > 0 ? R.string.fans_group_online : R.string.fans_group_offline);
    }

    private void joinFansGroup() {
        int idx = User.get().getIdx();
        addDisposable(LiveApi.clearInvalidFansData(idx)
                .to(RxLife.toMain(this))
                .subscribe(msg -> {
                    // On success the server's message is shown and the list is reloaded.
                    onJoinResult(msg);
                }, throwable -> {
                    if (throwable.getMessage() != null) {
                        ToastUtils.showText(throwable.getMessage());
                    }
                }));
    }

    private void onJoinResult(String msg) throws Throwable {
        ToastUtils.showText(msg);
        loadGroupList();
    }

    /**
     * Item taps are registered in setupRecycler but have no effect here.
     */
    @Override
    public void onItemClick(ViewGroup parent, View view, FansGroupBean item, int position) {

    }
}
