/*
 * Lists the users who guard the signed-in user and lets a row open that user's profile or copy
 * their WeChat contact. The list is fetched only when the user has a star anchor with a level
 * above 0; otherwise the empty state shows a fixed message right away. A successful fetch appends
 * its results to beans, the same list given to GuardMeAdapter. doFinally recomputes hasData after
 * either success or failure.
 */
package com.zalveren.miaolive.ui.fragment.guard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.ui.fragment.BaseFragment;
import com.tg.base.util.ToastUtils;
import com.zalveren.album.ItemClickListener;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.FragmentGuardMeBinding;
import com.zalveren.miaolive.model.GuardBean;
import com.zalveren.miaolive.model.GuardListInfo;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.UserCenterActivity;
import com.zalveren.miaolive.ui.adapter.GuardMeAdapter;
import com.zalveren.miaolive.util.DensityUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class GuardMeFragment extends BaseFragment implements ItemClickListener<GuardBean>, com.zalveren.miaolive.base.ItemViewClickListener {
    private FragmentGuardMeBinding binding;
    /**
     * Shared with the adapter. It is created in initRecycler before any load can add to it.
     */
    private List<GuardBean> beans;
    private GuardMeAdapter adapter;

    private void loadGuardList() {
        // The second argument, 2, is passed as is. Results are delivered on the main thread
        // because the callbacks touch the adapter and the binding.
        addDisposable(LiveApi.getGuardListInfo(User.get().getIdx(), 2)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::updateEmptyState)
                .subscribe(this::onGuardListLoaded, GuardErrorHandler.INSTANCE));
    }

    private void initRecycler() {
        beans = new ArrayList<>();
        // Starts as having data, so the empty view stays hidden until the first load finishes or
        // showEmptyView runs.
        binding.setHasData(true);

        adapter = new GuardMeAdapter(getActivity(), beans);
        adapter.setOnItemClickListener(this);
        adapter.setOnViewClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
    }

    /** A failed load shows the message; the empty state is still updated by doFinally. */
    static boolean onLoadError(Throwable throwable) {
        ToastUtils.showText(throwable.getMessage());
        // Returns true for every error.
        return true;
    }

    private void updateEmptyState() throws Throwable {
        // Shows the list when it holds at least one guard, and the empty view otherwise.
        binding.setHasData(beans.size() > 0);
    }

    private void onGuardListLoaded(GuardListInfo guardListInfo) throws Throwable {
        // Appends rather than replaces, so each completed load adds its rows to the existing ones.
        beans.addAll(guardListInfo.getResult());
        adapter.notifyDataSetChanged();
    }

    private void showEmptyView() {
        binding.setHasData(false);
        binding.tvEmpty.setText(getString(R.string.guard_not_for_me));
    }

    @Override
    public void onItemClick(ViewGroup parent, View itemView, GuardBean item, int position) {
        startActivity(UserCenterActivity.getIntent(getActivity(), item.getUseridx()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_guard_me, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The recycler and beans must exist before the load starts, since both result callbacks
        // use them.
        initRecycler();
        // Users with no star anchor, or with a star level of 0 or less, never request the list.
        if (User.get().getStarAnchor() != null && User.get().getStarAnchor().getStarLevel() > 0) {
            loadGuardList();
        } else {
            showEmptyView();
        }
    }

    @Override
    public void onClick(View view, int position) {
        if (view.getId() == R.id.tv_weChat) {
            // position indexes beans directly, the same list the adapter displays. The success
            // toast appears only when copyToClipboard returns true.
            String photo = beans.get(position).getContact();
            if (DensityUtil.copyToClipboard(getActivity(), photo)) {
                ToastUtils.showText("微信号复制成功");
            }
        }
    }
}
