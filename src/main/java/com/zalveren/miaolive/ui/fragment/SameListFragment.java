/*
 * Shows one home tab's anchors in a two-column paged grid with an ad banner above, and opens a
 * room when an anchor is tapped. lazyLoad fetches page one and the banners. Pull-to-refresh and
 * the empty-view button do the same through refreshData, and load-more requests currentPage. Each
 * page response goes through onAnchorsLoaded or onLineAnchorsLoaded, which merge rows into the
 * anchors list shared with the adapter and advance currentPage. hasLoaded and hasBanner together
 * decide, in updateEmptyView, whether the list or the empty view is shown.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ui.view.StickyRecyclerView;
import com.rxjava.rxlife.RxLife;
import com.tg.base.model.AdInfo;
import com.tg.base.model.Anchor;
import com.tg.base.model.HomeTab;
import com.tg.base.model.PageList;
import com.tg.base.util.NetworkUtils;
import com.tg.base.util.ParserFactory;
import com.tg.base.util.ToastUtils;
import com.zalveren.album.ItemClickListener;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.LazyFragment;
import com.zalveren.miaolive.databinding.SameListFragmentBinding;
import com.zalveren.miaolive.manager.AdManager;
import com.zalveren.miaolive.model.AdListData;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.adapter.SameListAdapter;
import com.zalveren.miaolive.ui.banner.BannerBinder;
import com.zalveren.miaolive.util.AppChannel;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.CommonUtil;
import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.miaolive.util.LocationHelper;
import com.umeng.analytics.MobclickAgent;
import com.zhpan.bannerview.BannerViewPager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import net.http.param.RequestParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SameListFragment extends LazyFragment implements View.OnClickListener, ItemClickListener<Anchor> {

    /**
     * The same list instance goes to the adapter and to RoomActivity, so it is changed in place
     * and never replaced.
     */
    protected ArrayList<Anchor> anchors = new ArrayList<>();
    private SameListAdapter adapter;
    /**
     * A successful page sets this to true; any failed page request sets it to false.
     */
    private boolean hasLoaded;
    private boolean hasBanner;
    private StickyRecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * 主播类型
     */
    private int tabId = 1;
    /**
     * The next page to request. It starts at 1 and goes up by one after each successful page.
     */
    private int currentPage = 1;
    /**
     * The page count from the last response; load-more stops once currentPage goes past it.
     */
    private int totalPage = 1;
    private BannerViewPager bannerPager;
    private List<AdInfo> bannerList = new ArrayList<>();
    private SameListFragmentBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.same_list_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be present here; if there is no HomeTab, the default tab 1 stays.
        HomeTab homeTab = (HomeTab) getArguments().getSerializable(HomeTab.class.getSimpleName());
        if (homeTab != null) {
            tabId = homeTab.getTabid();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = binding.recyclerView;
        refreshLayout = binding.swipeRefreshLayout;
        bannerPager = binding.bannerViewPager;
        binding.tvEmptyRefresh.setOnClickListener(this);

        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(this::onPullRefresh);
        // the layout's outer refresh layout is FamilyAnchorFragment's; a pull here is this page's
        binding.refreshLayout.setEnabled(false);
        recyclerView.setOnLoadMoreListener(this::loadMore);

        // onCreate runs before onViewCreated, so the adapter receives the tabId read from the
        // arguments.
        adapter = new SameListAdapter(getActivity(), anchors, tabId);
        adapter.setOnItemClickListener(this);

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void lazyLoad() {
        resetAndLoad();
        loadBanners();
    }

    @Override
    public void onClick(View v) {
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        if (v.getId() == R.id.tv_empty_refresh) {
            // When offline, a tap only shows a toast and nothing is reloaded.
            if (!NetworkUtils.isNetworkConnected(getActivity())) {
                ToastUtils.showText(getString(R.string.error_network));
                return;
            }
            refreshData();
        }
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, final Anchor model, int position) {
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        // doFinally opens the room once the lookup ends, whether it succeeds or fails. On success
        // the handler has first copied the live stream, room, user and server fields into the
        // tapped anchor. On failure the error is ignored and the room opens with the list data.
        addDisposable(LiveApi.getOnlineInfoByUser(model.getUserIdx())
                .doFinally(() -> openRoom(model))
                .subscribe(online -> {
                    model.setFlv(online.getFlv());
                    model.setRoomId(online.getRoomId());
                    model.setUserIdx(online.getUserIdx());
                    model.setServerId(online.getServerId());
                }, throwable -> {
                }));
    }

    private void openRoom(Anchor model) throws Throwable {
        Intent intent = RoomActivity.getIntent(getActivity(), model);
        // The whole current list is passed along as follow_list.
        intent.putParcelableArrayListExtra("follow_list", anchors);
        startActivity(intent);
    }


    private void loadBanners() {
        // When this channel check is true, banners are skipped and hasBanner stays false.
        if (AppChannel.isCheckingChannel("M00123")) {
            return;
        }
        SameListFragment owner = SameListFragment.this;
        Observable<AdListData> adListDataObservable = AdManager.getInstance().loadAdData();
        addDisposable(adListDataObservable
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(adListData -> {
                    // An empty banner list is turned into an error, so it follows the same hide
                    // path as a failed request.
                    if (adListData.getBannerList().size() == 0) {
                        throw new IOException();
                    }
                })
                .doFinally(() -> {
                    // Runs after success or error; the view check avoids touching the views of a
                    // torn-down fragment.
                    if (owner.getView() != null) {
                        owner.updateEmptyView();
                    }
                })
                .to(RxLife.toMain(this))
                .subscribe(this::onBannersLoaded, this::onBannerError));
    }

    private void onBannerError(Throwable throwable) throws Throwable {
        // Stops looping as well as hiding the container.
        bannerPager.setCanLoop(false);
        bannerPager.stopLoop();
        binding.bannerContainer.setVisibility(View.GONE);
        hasBanner = false;
    }

    private void onBannersLoaded(AdListData adListData) throws Throwable {
        bannerList = adListData.getBannerList();
        binding.bannerContainer.setVisibility(View.VISIBLE);
        BannerBinder.bindBanner(bannerList, bannerPager, requireActivity());
        hasBanner = true;
    }

    private void loadAnchors(final int page) {
        // Tab 99 uses its own endpoint and handlers instead of the parameters built below.
        if (tabId == 99) {
            loadLineAnchors(page);
            return;
        }
        RequestParams entity = ParserFactory.newRequest(DomainConfig.getBroadUrl("/mxfj/adanchorList"))
                .add("type", tabId)
                .add("useridx", User.get().getIdx())
                .add("page", page)
                .add("apiVer", 2);
        // The checking flag is sent only for the listed channels, as 1 or 0 from AppHolder.
        if (AppChannel.isChannelIn("M00156", "M00123")) {
            entity.add("checking", AppHolder.getInstance().isChecking() ? 1 : 0);
        }
        if (tabId == 2) {
            // Tab 2 switches the URL to nearList and sends coordinates, using 0 and 0 when no
            // location is ready.
            LocationHelper.LocationInfo info = LocationHelper.getReadyLocation();
            double lon = info == null ? 0 : info.getLongitude();
            double lat = info == null ? 0 : info.getLatitude();
            entity.add("lon", lon);
            entity.add("lat", lat);
            entity.setUrl(DomainConfig.getBroadUrl("/mxfj/nearList"));
        }
        // finishLoading runs after success or failure and clears both the load-more and
        // pull-to-refresh spinners.
        addDisposable(entity.asPageList(Anchor.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::finishLoading)
                .to(RxLife.toMain(this))
                .subscribe(pageList -> onAnchorsLoaded(page, pageList), this::onAnchorsError));
    }

    private void finishLoading() throws Throwable {
        recyclerView.setLoading(false);
        refreshLayout.setRefreshing(false);
    }

    /**
     * 正常分组，双列展示.
     *
     * @param page     页码
     * @param pageList 每页数据
     */
    private void onAnchorsLoaded(int page, PageList<Anchor> pageList) throws Throwable {
        totalPage = pageList.getTotalPage();
        List<Anchor> anchors = pageList.getList();
        // Page 1 replaces the list; later pages are added through addAllDistinct.
        if (page == 1) {
            this.anchors.clear();
        }
        CommonUtil.addAllDistinct(this.anchors, anchors);
        adapter.notifyDataSetChanged();
        // Example: loading page 1 with totalPage 3 leaves currentPage at 2. After pages 2 and 3 it
        // is 4, so loadMore shows no_data instead of making a request.
        nextPage();
        hasLoaded = true;
        updateEmptyView();
    }

    /**
     * 正常分组，双列展示错误.
     */
    public boolean onAnchorsError(Throwable throwable) {
        try {
            return onAnchorsLoadError(throwable);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private boolean onAnchorsLoadError(Throwable throwable) throws Exception {
        // Any failed page, not only the first, clears hasLoaded. Without a banner, the empty view
        // then takes the list's place.
        hasLoaded = false;
        updateEmptyView();
        return false;
    }

    /**
     * The tab 99 path requests nrLine with only the page and the user index, then pages and merges
     * the same way as loadAnchors.
     */
    private void loadLineAnchors(int page) {
        RequestParams entity = ParserFactory.newRequest(DomainConfig.getBroadUrl("/mxfj/nrLine"))
                .add("page", page)
                .add("useridx", User.get().getIdx());

        addDisposable(entity.asPageList(Anchor.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::finishLineLoading)
                .to(RxLife.toMain(this))
                .subscribe(pageList -> onLineAnchorsLoaded(page, pageList), this::onLineError));
    }

    private void finishLineLoading() throws Throwable {
        recyclerView.setLoading(false);
        refreshLayout.setRefreshing(false);
    }

    /**
     * Same steps as onAnchorsLoaded, except that the list is cleared before totalPage is read; the
     * result is the same.
     */
    private void onLineAnchorsLoaded(int page, PageList<Anchor> pageList) throws Throwable {
        if (page == 1) {
            anchors.clear();
        }
        totalPage = pageList.getTotalPage();
        List<Anchor> list = pageList.getList();
        CommonUtil.addAllDistinct(anchors, list);
        adapter.notifyDataSetChanged();
        nextPage();
        hasLoaded = true;
        updateEmptyView();
    }

    public boolean onLineError(Throwable throwable) {
        try {
            return onLineLoadError(throwable);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private boolean onLineLoadError(Throwable throwable) throws Exception {
        hasLoaded = false;
        updateEmptyView();
        return false;
    }

    /**
     * Rethrows any throwable unchanged without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call sites T is inferred as RuntimeException, so no throws clause is needed, and
        // the erased cast rethrows the original throwable. The return type exists only so callers
        // can write throw.
        throw (T) thrown;
    }

    /**
     * getView must not be null here; only the banner path checks this before calling.
     */
    private void updateEmptyView() {
        View rootView = getView();
        LinearLayout empty = rootView.findViewById(R.id.ll_empty_root);
        // A loaded page or a shown banner is enough for the list area to be shown.
        if (hasLoaded || hasBanner) {
            empty.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
    }

    private void onPullRefresh() {
        MobclickAgent.onEvent(getActivity(), "main_slide_refresh");
        refreshData();
    }

    /**
     * Returns false without making a request once all pages are fetched, and true after starting a
     * request.
     */
    private boolean loadMore() {
        if (currentPage > totalPage) {
            ToastUtils.showStringRes(R.string.no_data);
            return false;
        }
        loadAnchors(currentPage);
        return true;
    }

    private void resetAndLoad() {
        currentPage = 1;
        loadAnchors(currentPage);
    }

    private void nextPage() {
        currentPage += 1;
    }

    /**
     * Resets paging, shows the spinner at once, and reloads the banners together with page 1.
     */
    private void refreshData() {
        currentPage = 1;
        refreshLayout.setRefreshing(true);
        resetAndLoad();
        loadBanners();
    }
}
