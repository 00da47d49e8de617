/*
 * Lazily loads a two-column list of family anchors and a banner strip as two independent requests,
 * and shows the empty view only when neither has succeeded. page holds the next page to request: a
 * successful load replaces the list on page 1 or appends otherwise, then advances page, and
 * load-more stops once page passes totalPages. Pull-to-refresh and the retry button both restart
 * from page 1 and reload the banners. EventBus events from the list either scroll to a node's
 * index or open an anchor's room with that group's online users.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ui.view.StickyRecyclerView;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.rxjava.rxlife.RxLife;
import com.tg.base.model.AdInfo;
import com.tg.base.model.PageList;
import com.tg.base.util.NetworkUtils;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.LazyFragment;
import com.zalveren.miaolive.databinding.SameListFragmentBinding;
import com.zalveren.miaolive.ui.view.PreLoadLayout;
import com.zalveren.miaolive.manager.AdManager;
import com.zalveren.miaolive.model.AdListData;
import com.zalveren.miaolive.model.FamilyAnchorInfo;
import com.zalveren.miaolive.model.event.EventFamilyAnchor;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.adapter.FamilyAnchorAdapter;
import com.zalveren.miaolive.ui.banner.BannerBinder;
import com.zalveren.miaolive.ui.view.LinearTopSmoothScroller;
import com.zalveren.miaolive.util.ClickThrottle;
import com.umeng.analytics.MobclickAgent;
import com.zhpan.bannerview.BannerViewPager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FamilyAnchorFragment extends LazyFragment implements View.OnClickListener {


    private SwipeRefreshLayout refreshLayout;
    private StickyRecyclerView recyclerView;
    private FamilyAnchorAdapter adapter;
    private BannerViewPager bannerPager;
    private boolean bannerLoaded;
    private boolean hasLoaded;
    private SameListFragmentBinding binding;
    /**
     * Kept in adapter order: buildNodes puts each anchor at its own index, so adapter positions
     * and indices into this list match.
     */
    protected ArrayList<FamilyAnchorInfo> anchors = new ArrayList<>();
    /**
     * Next page to request. It starts at 1, is reset to 1 on refresh, and is advanced only after a
     * page loads.
     */
    private int page = 1;
    private int totalPages = 1;

    private List<AdInfo> banners = new ArrayList<>();

    private void loadBanners() {
        addDisposable(AdManager.getInstance().loadAdData()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(data -> {
                    // An empty banner list is turned into an error, so it goes through
                    // onBannerError and hides the strip instead of showing an empty pager.
                    if (data.getBannerList().size() == 0) throw new IOException();
                })
                .doFinally(this::updateEmptyView)
                .to(RxLife.toMain(this))
                .subscribe(this::showBanners, this::onBannerError)
        );
    }

    private void loadAnchors(int currentPage) {
        addDisposable(LiveApi.getFamilyAnchors(currentPage).doFinally(this::finishLoading)
                .to(RxLife.toMain(this))
                .subscribe(familyAnchorPageList -> onAnchorsLoaded(currentPage, familyAnchorPageList), this::onLoadError));
    }


    /**
     * Collapses every anchor and stamps it with its position. onEvent(BaseNode) later passes that
     * index to scrollToNode as the adapter position.
     */
    private List<BaseNode> buildNodes() {
        List<BaseNode> list = new ArrayList<>();
        for (int i = 0; i < anchors.size(); i++) {
            List<Object> roomUsers = new ArrayList<>();
            roomUsers.addAll(anchors.get(i).getOnlineUsers());
            FamilyAnchorInfo data = anchors.get(i);
            data.setExpanded(false);// 全部折叠起来
            data.setIndex(i);
            list.add(data);
        }
        return list;
    }

    private void updateEmptyView() {
        // Either source is enough to show the list layout. For example, banners loaded but page 1
        // failed still shows the refresh layout; only both failing shows the empty view.
        if (hasLoaded || bannerLoaded) {
            binding.emptyView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            binding.emptyView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
    }

    private void showBanners(AdListData data) throws Throwable {
        banners = data.getBannerList();
        binding.bannerLayout.setVisibility(View.VISIBLE);
        BannerBinder.bindBanner(banners, bannerPager, requireActivity());
        bannerLoaded = true;
        updateEmptyView();
    }

    private void onBannerError(Throwable throwable) throws Throwable {
        // Looping is stopped before the strip is hidden, so a pager left from an earlier
        // successful load stops cycling.
        bannerPager.setCanLoop(false);
        bannerPager.stopLoop();
        binding.bannerLayout.setVisibility(View.GONE);
        bannerLoaded = false;
    }

    private void finishLoading() throws Throwable {
        recyclerView.setLoading(false);
        refreshLayout.setRefreshing(false);
        updateEmptyView();
    }

    private void onAnchorsLoaded(int currentPage, PageList<FamilyAnchorInfo> familyAnchorPageList) throws Throwable {
        // Trace: page 1 arrives with totalPages 3, the list is cleared and refilled, and page
        // becomes 2. After page 3 loads, page is 4, so the next loadMore sees 4 > 3, shows the
        // last-page toast and returns false.
        totalPages = familyAnchorPageList.getTotalPage();
        if (currentPage == 1) anchors.clear();
        anchors.addAll(familyAnchorPageList.getList());
        adapter.setList(buildNodes());
        nextPage();
        hasLoaded = true;
        // finishLoading (doFinally) ran before RxLife handed this answer over, with hasLoaded still unset
        updateEmptyView();
    }

    private boolean onLoadError(Throwable throwable) throws Exception {
        // Only a failed first page clears hasLoaded; a failed load-more page keeps the loaded list.
        // Unless banners loaded, updateEmptyView then hides the list.
        if (page == 1) hasLoaded = false;
        return false;
    }

    private void onRefresh() {
        MobclickAgent.onEvent(getActivity(), "main_slide_refresh");
        refreshFromStart();
    }

    private boolean loadMore() {
        // Returning false tells the recycler view that no more pages will load; true means a
        // request is in flight.
        if (page > totalPages) {
            ToastUtils.showStringRes(R.string.last_page);
            return false;
        } else {
            loadAnchors(page);
            return true;
        }
    }

    private void resetPageAndLoad() {
        page = 1;
        loadAnchors(page);
    }

    private void nextPage() {
        page++;
    }

    /**
     * Shows the spinner at once, and finishLoading clears it when the page-1 request ends either
     * way. The banners are fetched again in parallel.
     */
    private void refreshFromStart() {
        page = 1;
        refreshLayout.setRefreshing(true);
        resetPageAndLoad();
        loadBanners();
    }

    @Override
    public void onLazyLoad() {
        // The first load sets no spinner; only the empty-view state is updated when the requests
        // finish.
        resetPageAndLoad();
        loadBanners();
    }


    void scrollToNode(int targetPosition) {
        LinearTopSmoothScroller smoothScroller = new LinearTopSmoothScroller(getActivity());
        smoothScroller.setTargetPosition(targetPosition);
        recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat clicks are dropped before any handling.
        if (ClickThrottle.isRapidClick()) return;
        switch (v.getId()) {
            case R.id.retryButton:
                // Retry is refused with a toast while there is no network, so the empty view stays
                // in place.
                if (!NetworkUtils.isNetworkConnected(getActivity())) {
                    ToastUtils.showText(getString(R.string.check_network));
                    return;
                }
                refreshFromStart();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens in onCreate, before the view exists.
        registerEventBus();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.same_list_fragment, container, false);
        return binding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseNode baseNode) {
        // The posted node must be a FamilyAnchorInfo, or the cast throws. Its index, set in
        // buildNodes, is the position it scrolls to.
        FamilyAnchorInfo data = (FamilyAnchorInfo) baseNode;
        int mIndex = data.getIndex();
        scrollToNode(mIndex);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = binding.recyclerView;
        refreshLayout = binding.refreshLayout;
        bannerPager = binding.bannerView;
        binding.retryButton.setOnClickListener(this);

        refreshLayout.setColorSchemeResources(R.color.pink_1);

        refreshLayout.setOnRefreshListener(this::onRefresh);
        // the layout's inner refresh layout is SameListFragment's; a pull here is this page's
        binding.swipeRefreshLayout.setEnabled(false);

        ((PreLoadLayout) binding.preloadView).setPreLoad(true);

        // Lets the recycler view call loadMore when the end of the list is reached.
        recyclerView.setOnLoadMoreListener(this::loadMore, false);

        adapter = new FamilyAnchorAdapter();

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(adapter);


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFamilyAnchor eventFamilyAnchor) {
        Intent intent = RoomActivity.getIntent(getContext(), eventFamilyAnchor.getAnchor());
        // The adapter's parent-node index is used directly as an index into anchors, which relies
        // on buildNodes keeping both in the same order. When the node is not found, the room opens
        // without a follow list.
        int index = adapter.findParentNode(eventFamilyAnchor.getAnchor());
        if (index >= 0) intent.putParcelableArrayListExtra("follow_list", (ArrayList) anchors.get(index).getOnlineUsers());
        startActivity(intent);
    }
}
