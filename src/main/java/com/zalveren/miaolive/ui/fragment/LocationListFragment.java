/*
 * Shows one home tab's anchor list in a grid with an ad banner above it, loading anchors page by
 * page from the server and opening a live room when an item is tapped. The tab id from the HomeTab
 * argument picks the request: 99 loads a three-column line list, and 2 is a nearby list that first
 * needs the location permission and a located position. Paging state, the anchors list and the
 * hasLoaded/hasBanners flags are shared between the load, success and error callbacks, which
 * switch between the content, empty and no-location views.
 */
package com.zalveren.miaolive.ui.fragment;

import android.Manifest;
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

import com.baidu.location.BDLocation;
import com.baidu.location.c_2;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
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
import com.zalveren.miaolive.databinding.LocationListFragmentBinding;
import com.zalveren.miaolive.manager.AdManager;
import com.zalveren.miaolive.model.AdListData;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.adapter.SameListAdapter;
import com.zalveren.miaolive.ui.banner.BannerBinder;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.AppChannel;
import com.zalveren.miaolive.util.CommonUtil;
import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.miaolive.util.LocationHelper;
import com.zalveren.page.ApplyPositionCallback;
import com.zalveren.page.ApplyPositionDialogFragment;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import j.f.h.d0;

import java.util.ArrayList;
import java.util.List;

public class LocationListFragment extends LazyFragment implements View.OnClickListener, ItemClickListener<Anchor> {

    /**
     * Backing list for the adapter; the same instance is handed to RoomActivity as "follow_list"
     * when a room opens.
     */
    protected ArrayList<Anchor> anchors = new ArrayList<>();
    private LocationListFragmentBinding binding;
    private SameListAdapter adapter;
    /**
     * Taken from the HomeTab argument in onCreate and stays 1 when no HomeTab is given; it picks
     * the layout column count, the request path and what is sent as "type".
     */
    private int tabType = 1;
    /**
     * page is the next page to request, not the last one shown; totalPage is overwritten by every
     * successful response.
     */
    private int page = 1, totalPage = 1;
    private HomeTab homeTab;
    private List<AdInfo> bannerList = new ArrayList<>();
    private boolean hasLoaded, hasBanners; // 判断轮播广告和列表空状态与否

    /**
     * Sets the cursor back to 1 and requests page 1; a successful response clears anchors before
     * adding the new items.
     */
    private void resetPage() {
        page = 1;
        loadAnchors(1);
    }

    private void nextPage() {
        page++;
    }

    private void onSlideRefresh() {
        MobclickAgent.onEvent(getActivity(), "main_slide_refresh");
        refreshList();
    }

    /**
     * Shows the spinner before the requests start; onAnchorsFinished or onLineAnchorsFinished
     * turns it off when the anchor request ends, whether it succeeds or fails.
     */
    private void refreshList() {
        page = 1;
        binding.refreshLayout.setRefreshing(true);
        resetPage();
        loadBanner();
    }

    /**
     * Returns false and shows the last-page hint once page passes totalPage. Example: with
     * totalPage 3, loading pages 1, 2 and 3 moves page to 4, so the next call stops. A failed
     * request does not advance page, so the next call retries the same page.
     */
    private boolean loadMore() {
        if (page > totalPage) {
            ToastUtils.showStringRes(R.string.list_last_page_hint);
            return false;
        } else {
            loadAnchors(page);
            return true;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the HomeTab stored under its class's simple name; getArguments() must be non-null
        // here.
        homeTab = getArguments().getParcelable(HomeTab.class.getSimpleName());
        if (homeTab != null) {
            tabType = homeTab.getTabid();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.location_list_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.tv_refresh).setOnClickListener(this);
        view.findViewById(R.id.tv_go_set_location).setOnClickListener(this);

        binding.refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        binding.refreshLayout.setOnRefreshListener(this::onSlideRefresh);
        binding.recyclerView.setOnLoadMoreListener(this::loadMore);

        // The adapter gets the anchors list itself, so the callbacks change that list in place and
        // then call notifyDataSetChanged.
        adapter = new SameListAdapter(getActivity(), anchors, tabType);
        adapter.setOnItemClickListener(this);

        // 99 为线路列表，三列显示
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), tabType == 99 ? 3 : 2));
        binding.recyclerView.setAdapter(adapter);

    }

    private void showLocationDenied() {
        showLocationView(false);
    }

    /**
     * Tab 2 loads only after the location permission is granted and a position is found; without
     * the permission it shows the rationale dialog and the no-location view together. Every other
     * tab loads the banner and page 1 at once.
     */
    @Override
    public void onLazyLoad() {
        // 2 为附近列表，需要定位权限
        if (homeTab.getTabid() == 2) {
            if (PermissionX.isGranted(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                locateAndLoad();
            } else {
                showApplyPositionDialog();
                showLocationView(false);
            }
        } else {
            refreshList();
        }
    }

    @Override
    public void onResume() {
        // Skipped while isFirstLoad() is true, leaving the first load to onLazyLoad. Afterwards,
        // for tab 2, a permission granted while paused starts locating if the content is still
        // hidden, and a revoked permission brings back the no-location view.
        if (!isFirstLoad()) {
            if (homeTab.getTabid() == 2) {
                boolean locatePermissionEnable = PermissionX.isGranted(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION);
                if (locatePermissionEnable && binding.contentLayout.getVisibility() != View.VISIBLE) {
                    locateAndLoad();
                } else if (!locatePermissionEnable) {
                    showLocationView(false);
                }
            }
        }
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Taps too close together are ignored, so quick repeated taps do not start duplicate loads
        // or permission requests.
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_refresh:
                // Without a connection only a toast appears and the current view is left as it is.
                if (!NetworkUtils.isNetworkConnected(getActivity())) {
                    ToastUtils.showText(getString(R.string.network_error));
                    return;
                }
                refreshList();
                break;
            case R.id.tv_go_set_location:
                requestLocationPermission();
                break;
            default:
                break;
        }
    }

    /**
     * Cancelling the dialog does nothing, which leaves the no-location view that onLazyLoad shows
     * alongside it; confirming starts the system permission request.
     */
    public void showApplyPositionDialog() {
        ApplyPositionDialogFragment fragment = new ApplyPositionDialogFragment();
        fragment.setListener(new ApplyPositionCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                requestLocationPermission();
            }
        });
        fragment.show(getChildFragmentManager(), "ApplyPositionDialogFragment");
    }

    /**
     * PermissionX first shows the rationale dialog for a plain denial, then the settings dialog
     * for a permanent denial, and finally calls onPermissionResult with the overall outcome.
     */
    private void requestLocationPermission() {
        PermissionX.init(this)
                        .permissions(Manifest.permission.ACCESS_FINE_LOCATION)
                        .onExplainRequestReason((scope, deniedList) -> LocationListFragment.this.showPermissionRationale(scope, deniedList))
                        .onForwardToSettings((scope, deniedList) -> LocationListFragment.this.showPermissionForwardDialog(scope, deniedList))
                        .request((result, grantList, deniedList) -> LocationListFragment.this.onPermissionResult(result, grantList, deniedList));
    }

    private void showPermissionRationale(ExplainScope scope, List<String> deniedList) {
        scope.showRequestReasonDialog(deniedList, getString(R.string.permission_denied_tip),
                getString(R.string.go_setting), getString(R.string.cancel));
    }

    private void showPermissionForwardDialog(com.permissionx.guolindev.request.ForwardScope forwardScope, List<String> deniedList) {
        forwardScope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_denied_forever_tip),
                getString(R.string.go_setting), getString(R.string.cancel));
    }

    /**
     * result is true only when the permission was granted; any other outcome keeps the no-location
     * view.
     */
    private void onPermissionResult(boolean result, List<String> grantList, List<String> deniedList) {
        if (result) {
            locateAndLoad();
        } else {
            showLocationView(false);
        }
    }

    private void locateAndLoad() {
        // Both here and in the callback, the work stops if the fragment has no activity at that
        // moment.
        if (getActivity() == null) return;
        // Tourist users get the bind dialog in place of a location request, so for them the list
        // is not loaded from here.
        if (User.get().isTourist()) {
            TouristBindDialogFragment.show(getActivity());
        } else {
            LocationHelper.requestLocation(getActivity());
            // The callback ignores the BDLocation it receives and checks
            // LocationHelper.getReadyLocation() instead, then moves to the UI thread before
            // touching views.
            LocationHelper.setLocationCallback(new c_2() {
                @Override
                public void c(BDLocation location) {
                    if (getActivity() == null) return;
                    if (LocationHelper.getReadyLocation() != null) {
                        getActivity().runOnUiThread(() -> showLocationGranted());
                    } else {
                        getActivity().runOnUiThread(() -> showLocationDenied());
                    }
                }
            });
        }
    }

    /**
     * Shows the content area and loads the banner and page 1; loadAnchors later reads the same
     * ready location for the lon and lat values.
     */
    private void showLocationGranted() {
        showLocationView(true);
        loadBanner();
        resetPage();
    }

    /**
     * The no-location layout and the content layout are always toggled together, so exactly one of
     * them is visible.
     */
    private void showLocationView(boolean isShow) {
        if (isShow) {
            binding.noLocationLayout.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
        } else {
            binding.noLocationLayout.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
        }
    }

    private void loadBanner() {
        // For the M00123 checking channel no ad request is made, so hasBanners and the empty view
        // are left as they were.
        if (AppChannel.isCheckingChannel("M00123")) {
            return;
        }
        // doFinally runs updateEmptyView after both success and error, so the empty state is
        // decided only after hasBanners has been updated.
        addDisposable(AdManager.getInstance().loadAdData()
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> updateEmptyView())
                .to(RxLife.toMain(this))
                .subscribe(this::showBanners,
                        this::onBannerError));
    }

    private void loadAnchors(final int pageIndex) {
        // The line tab goes through its own path and never reaches the type or location values
        // below.
        if (tabType == 99) {
            loadLineAnchors(pageIndex);
            return;
        }
        d0 params = ParserFactory.createRequest(DomainConfig.buildUrl("/mxfj/adanchorList"))
                .K("type", tabType)
                .K("useridx", User.get().getIdx())
                .K("page", pageIndex);
        // Only the M00156 and M00123 channels send "checking", as 1 or 0 from AppHolder's checking
        // state.
        if(AppChannel.isChannelIn("M00156", "M00123")){
            params.K("checking", AppHolder.getInstance().isChecking() ? 1 : 0);
        }
        if (tabType == 2) {
            // When no location is ready yet, lon and lat are both sent as 0.
            LocationHelper.LocationInfo info = LocationHelper.getReadyLocation();
            double longitude = info == null ? 0 : info.getLongitude();
            double latitude = info == null ? 0 : info.getLatitude();
            params.K("lon", longitude);
            params.K("lat", latitude);
            params.I(DomainConfig.buildUrl("/mxfj/nearList"));
        }
        // Results and errors are handled on the main thread; RxLife.toMain ties the subscription
        // to this fragment's lifecycle.
        params.o(Anchor.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onAnchorsFinished())
                .to(RxLife.toMain(this))
                .subscribe(pageList -> onAnchorsLoaded(pageIndex, pageList),
                        this::onAnchorsError);
    }

    private void loadLineAnchors(int pageIndex) {
        addDisposable(ParserFactory.createRequest(DomainConfig.buildUrl("/mxfj/nrLine"))
                .K("page", pageIndex)
                .K("useridx", User.get().getIdx())
                .o(Anchor.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onLineAnchorsFinished())
                .to(RxLife.toMain(this))
                .subscribe(pageList -> onLineAnchorsLoaded(pageIndex, pageList),
                        this::onLineAnchorsError));
    }

    /**
     * The empty layout ll_location shows only when neither the banner nor the list has loaded;
     * either one succeeding is enough to show the refresh layout.
     */
    private void updateEmptyView() {
        LinearLayout layout = getView().findViewById(R.id.ll_location);
        if (hasLoaded || hasBanners) {
            layout.setVisibility(View.GONE);
            binding.refreshLayout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.VISIBLE);
            binding.refreshLayout.setVisibility(View.GONE);
        }
    }

    private void showBanners(AdListData adlistdata) throws Throwable {
        bannerList = adlistdata.getBannerList();
        if (CommonUtil.isListNotEmpty(bannerList)) {
            binding.bannerLayout.setVisibility(View.VISIBLE);
            BannerBinder.bindBanner(bannerList, binding.banner, requireActivity());
        }
        // Set after any successful ad response, even one with an empty banner list, in which case
        // the banner layout keeps its current visibility.
        hasBanners = true;
    }

    private void onBannerError(Throwable arg) throws Throwable {
        // The banner loop is stopped and the whole banner area hidden, so an error leaves no stale
        // banner cycling.
        binding.banner.setCanLoop(false);
        binding.banner.stopLoop();
        binding.bannerLayout.setVisibility(View.GONE);
        hasBanners = false;
    }

    private void onAnchorsFinished() throws Throwable {
        binding.recyclerView.setLoading(false);
        binding.refreshLayout.setRefreshing(false);
    }

    private void onAnchorsLoaded(int pageIndex, PageList<Anchor> pageList) throws Throwable {
        totalPage = pageList.getTotalPage();
        List<Anchor> list = pageList.getList();
        // Page 1 replaces the list; later pages append to it.
        if (pageIndex == 1) {
            anchors.clear();
        }
        // CommonUtil.addAllDistinct decides how an anchor that is already in the list is handled
        // when it arrives again on a later page.
        CommonUtil.addAllDistinct(anchors, list);
        adapter.notifyDataSetChanged();
        // Moves the cursor on only after a success. Example: after page 2 loads, page becomes 3,
        // which loadMore requests next.
        nextPage();
        hasLoaded = true;
        updateEmptyView();
    }

    /**
     * page is not advanced, so a retry asks for the same page; the empty view shows only if the
     * banner also failed.
     */
    boolean onAnchorsError(Throwable arg) throws Exception {
        hasLoaded = false;
        updateEmptyView();
        return false;
    }

    private void onLineAnchorsFinished() throws Throwable {
        binding.recyclerView.setLoading(false);
        binding.refreshLayout.setRefreshing(false);
    }

    /**
     * Handled the same way as onAnchorsLoaded, except that page 1 clears the list before totalPage
     * is read.
     */
    private void onLineAnchorsLoaded(int pageIndex, PageList<Anchor> pageList) throws Throwable {
        if (pageIndex == 1) {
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

    boolean onLineAnchorsError(Throwable arg) throws Exception {
        hasLoaded = false;
        updateEmptyView();
        return false;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, Anchor anchor, int position) {
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        // The room opens in doFinally whether the online lookup succeeds or fails; on failure the
        // anchor keeps the values it had in the list.
        addDisposable(LiveApi.getOnlineInfoByUser(anchor.getUserIdx())
                .doFinally(() -> openRoom(anchor))
                .subscribe(online -> {
                    // Copies the live stream, room, user and server ids onto the list's Anchor
                    // object itself, so the updated object is also in the list sent to
                    // RoomActivity.
                    anchor.setFlv(online.getFlv());
                    anchor.setRoomId(online.getRoomId());
                    anchor.setUserIdx(online.getUserIdx());
                    anchor.setServerId(online.getServerId());
                }, throwable -> {
                }));
    }

    /**
     * Sends the whole current list as "follow_list" along with the tapped anchor.
     */
    private void openRoom(final Anchor anchor) throws Throwable {
        Intent intent = RoomActivity.getIntent(getActivity(), anchor);
        intent.putParcelableArrayListExtra("follow_list", anchors);
        startActivity(intent);
    }
}
