/*
 * Lists the users who follow the signed-in user, with pull-to-refresh and paged loading, and lets
 * each row be followed back or unfollowed. The refresh layout calls loadFans with a page number.
 * onFansLoaded merges that page into fansList, which the adapter shares, and advances the layout's
 * page counter. stopLoading clears both spinners whether the request succeeds or fails. A row's
 * follow control calls toggleFollow, whose result updates that fan's mutual-follow flag.
 */
package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.rxjava.rxlife.RxLife;
import com.tg.base.util.ParserFactory;
import com.tg.base.util.ToastUtils;
import com.tg.base.model.PageList;
import com.zalveren.album.ItemClickListener;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.ItemViewClickListener;
import com.zalveren.miaolive.databinding.MeFansActivityBinding;
import com.zalveren.miaolive.model.Fans;
import com.zalveren.miaolive.model.FollowCode;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.adapter.MeFollowFansAdapter;
import com.zalveren.miaolive.ui.view.DividerItemDecoration;
import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.miaolive.util.SpUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class MeFansActivity extends BaseActivity implements View.OnClickListener, ItemClickListener<Fans>, ItemViewClickListener {

    private MeFansActivityBinding binding;
    private MeFollowFansAdapter adapter;
    private List<Fans> fansList;

    /**
     * Sends the current user's index as both operid and userIdx, and returns true once the request
     * is sent.
     */
    private boolean loadFans(int page) {
        int idx = User.get().getIdx();
        ParserFactory.listRequest(
                DomainConfig.getBroadUrl("/mxyh/fanList"))
                .addParam("operid",  String.valueOf(idx))
                .addParam("userIdx",  String.valueOf(idx))
                .addParam("page", String.valueOf(page))
                .asPageList(Fans.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> stopLoading())
                .to(RxLife.toMain(this))
                .subscribe(list -> onFansLoaded(page, list), error -> onLoadError(error));
        return true;
    }

    private void toggleFollow(final Fans fans, final int status) {
        // RxLife.toMain delivers the follow result on the main thread, where the adapter is
        // refreshed.
        addDisposable(LiveApi.followUser(fans.getUserIdx(), status).to(RxLife.toMain(this)).subscribe(followCode -> onFollowResult(status, fans, followCode), error -> onFollowError(status, error)));
    }

    private void stopLoading() throws Throwable {
        binding.recyclerView.setLoading(false);
        binding.refreshLayout.setRefreshing(false);
    }

    private void onFansLoaded(int page, PageList result) throws Throwable {
        // Page 1 replaces the list and later pages append. The layout's page counter then moves up
        // by one, for example from 1 to 2 after the first load.
        binding.refreshLayout.setTotal(result.getTotalPage());
        if (page == 1) {
            fansList.clear();
        }
        fansList.addAll(result.getList());
        if (fansList.size() > 0) {
            binding.setHasData(true);
        } else {
            binding.setHasData(false);
            // An empty result also hides the tip layout, leaving only the empty state.
            binding.fansTipLayout.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
        binding.refreshLayout.setPage(binding.refreshLayout.getPage() + 1);
    }

    boolean onLoadError(Throwable error) throws Exception {
        // Any load failure shows the empty state, even when earlier pages are already on screen.
        binding.setHasData(false);
        return false;
    }

    private void onFollowResult(int status, Fans fans, FollowCode followCode) throws Throwable {
        if (status == 1) {
            ToastUtils.showStringRes(R.string.follow_success_tip);
        }
        // Status 1 follows back and sets the flag to 1. Status 2 unfollows and sets it to 0.
        fans.setEachFans(status == 1 ? 1 : 0);
        adapter.notifyDataSetChanged();
    }

    // only a failed follow (status 1) is reported to the user
    static boolean onFollowError(int status, Throwable error) throws Exception {
        if (status == 1) {
            return ToastUtils.showStringRes(R.string.live_request_failed);
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_iKnow) {
            // Stores false under fans_tip, so onCreate, which reads the key with a default of
            // true, no longer shows the tip.
            SpUtil.putBoolean("fans_tip", false);
            binding.fansTipLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savesInstanceState) {
        super.onCreate(savesInstanceState);
        binding = (MeFansActivityBinding) bindingInflate(R.layout.me_fans_activity);
        setTitle(R.string.fans);
        // Starts in the has-data state with the refresh spinner on until the first page answers.
        binding.setHasData(true);
        binding.refreshLayout.setRefreshing(true);
        fansList = new ArrayList<>();
        adapter = new MeFollowFansAdapter(fansList);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemViewClickListener(this);

        if (SpUtil.getBoolean("fans_tip", true)) {
            binding.fansTipLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_iKnow).setOnClickListener(this);
        }

        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setColorSchemeResources(R.color.theme_color);
        binding.refreshLayout.setRecycleView(binding.recyclerView);
        binding.refreshLayout.setOnFetchData(page -> loadFans(page));
        // Loads page 1 directly. Later pages arrive through setOnFetchData.
        loadFans(1);
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, Fans item, int position) {
        startActivity(UserCenterActivity.getIntent(this, item.getUserIdx()));
    }

    @Override
    public void onClick(View s, int position) {
        Fans fans = fansList.get(position);
        // position indexes fansList directly. A fan already followed back (flag above 0) is
        // unfollowed with status 2, and any other fan is followed with status 1.
        toggleFollow(fans, fans.getEachFans() > 0 ? 2 : 1);
    }
}
