/*
 * Drives a home list of live anchors. A view model pushes HotAnchorData into onHotDataLoaded,
 * which fills the two autoplaying top anchors and the banner rows, merges home tabs and ad entries
 * into the shared anchors list that the adapter renders, and may send a first-time new user
 * straight into a room. Item clicks, the two top videos and the refresh text go through
 * onAnchorClick, openTopAnchor or onClick, and most room launches carry a follow list of
 * topAnchors ahead of anchors. Top-video playback is started and stopped by updatePlayState,
 * driven by lifecycle callbacks, hidden changes and an 800 ms timer scheduled on each resume.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.rxjava.rxlife.RxLife;
import com.tg.base.model.AdInfo;
import com.tg.base.model.AdListphoto;
import com.tg.base.model.Advertisement;
import com.tg.base.model.Anchor;
import com.tg.base.model.HomeTab;
import com.tg.base.model.HotListGame;
import com.tg.base.model.VoiceItem;
import com.tg.base.util.ParserFactory;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.LazyFragment;
import com.zalveren.miaolive.databinding.HotAnchorFragmentBinding;
import com.zalveren.miaolive.ui.view.AnchorView;
import com.zalveren.miaolive.ui.view.homeBarrage.HomeBarrageControlLayout;
import com.zalveren.miaolive.report.AdClickReporter;
import com.zalveren.miaolive.manager.ActivityEntryManager;
import com.zalveren.miaolive.manager.AppConfigManager;
import com.zalveren.miaolive.model.AdListData;
import com.zalveren.miaolive.model.HomeBarrageData;
import com.zalveren.miaolive.model.HotAnchorData;
import com.zalveren.miaolive.model.RecommendedAnchor;
import com.zalveren.miaolive.model.SuggestFollowBean;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.HomeAdEvent;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.activity.SameListActivity;
import com.zalveren.miaolive.ui.adapter.HotAnchorAdapter;
import com.zalveren.miaolive.ui.banner.BannerBinder;
import com.zalveren.miaolive.ui.vm.HotAnchorVM;
import com.zalveren.miaolive.util.AppChannel;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.CommonUtil;
import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.miaolive.util.PlayUrlUtil;
import com.zalveren.miaolive.util.PromoStatistics;
import com.zalveren.miaolive.util.SpUtil;
import com.zalveren.miaolive.util.UrlHandler;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lazy-loading fragment that is also the click listener for the refresh text and both top video
 * views; onClick switches on the view id to pick the action.
 */
public class HotAnchorFragment extends LazyFragment implements View.OnClickListener {
    private HotAnchorFragmentBinding binding;
    private HotAnchorVM viewModel;
    private HotAnchorAdapter adapter;
    /**
     * Ad entries from the latest non-load-more response; they are inserted again into anchors
     * after every load, load-more pages included.
     */
    private List<Advertisement> advertisements = new ArrayList<>();
    /**
     * Anchors for the two top video slots; only indices 0 and 1 are used for playback, barrage and
     * clicks, and the list is replaced only when a response carries a non-empty top list.
     */
    private List<Anchor> topAnchors = new ArrayList<>();
    private List<AdInfo> adInfos = new ArrayList<>();

    /**
     * Backing list passed to HotAnchorAdapter, so it is cleared and refilled in place; being
     * final, it is never reassigned.
     */
    private final ArrayList<Anchor> anchors = new ArrayList<>();//热门推荐

    /**
     * Pending one-shot timer from scheduleAutoRefresh; it is disposed on pause and before
     * rescheduling, so at most one tick is outstanding.
     */
    private io.reactivex.rxjava3.disposables.Disposable refreshTimer;

    /**
     * Filled from getAnchorMaoYin only on the auto-entry path for overseas-or-more-in channels,
     * and read by openFirstInRoom in mode 1.
     */
    private List<RecommendedAnchor> recommendedAnchors = new ArrayList<>();// 推荐主播列表
    // 是否进入了房间
    private boolean pendingResume;
    // 是否请求了推荐主播
    private boolean recommendRequested;
    /**
     * Home tabs placed on the last init response; a refresh replays these saved tabs instead of
     * reading data.getHomeTabs().
     */
    private final ArrayList<HomeTab> homeTabs = new ArrayList<>();

    /**
     * Called from onCreate. It first tries to open a room from the launching intent's URI query
     * (roomId, serviceId, userIdx). If that fails or the anchor is not legal, it falls back to an
     * ad cached on the application object.
     */
    private void handleDeepLink() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        Uri uri = activity.getIntent().getData();
        if (uri != null) {
            // A missing parameter gives parseInt a null and throws NumberFormatException, which
            // drops through to the ad fallback.
            try {
                Anchor anchor = new Anchor();
                anchor.setRoomId(Integer.parseInt(uri.getQueryParameter("roomId")));
                anchor.setServerId(Integer.parseInt(uri.getQueryParameter("serviceId")));
                anchor.setUserIdx(Integer.parseInt(uri.getQueryParameter("userIdx")));

                // Returns only after a room has opened, so an illegal anchor still lets the cached
                // ad be consumed below.
                if (anchor.isLegal()) {
                    startActivity(RoomActivity.getIntent(activity, anchor));
                    return;
                }
            } catch (NumberFormatException ignore) {
            }
        }

        // The ad cached on AppHolder is cleared before it is acted on, so it is handled only once.
        AppHolder app = (AppHolder) getActivity().getApplication();
        AdInfo ad = app.getAd();
        if (ad == null) {
            return;
        }
        String link = ad.getLink();
        int roomId = ad.getRoomId();

        // 清除广告缓存
        app.setAd(null);

        // A non-zero room id wins over the link; with neither set, the ad is simply discarded.
        if (roomId != 0) {
            Anchor anchor = new Anchor();
            anchor.setRoomId(roomId);
            anchor.setUserIdx(ad.getUserIdx());
            anchor.setServerId(ad.getServerId());
            getActivity().startActivity(RoomActivity.getIntent(getActivity(), anchor));
        } else if (CommonUtil.isNotEmpty(link)) {
            UrlHandler.handleUrl(getContext(), link, 0, 1);
        }
    }

    /**
     * Picks one of four layouts from two flags: a non-empty top list and any non-empty banner
     * list. For example, two top anchors with a null AdListData show the top pair, hide all four
     * banners and start playback. Load-more pages return early and post no HomeAdEvent.
     */
    private void bindHotData(HotAnchorData tabData, HotAnchorFragmentBinding binding) {
        // 加载更多时不处理顶部数据
        if (tabData.isLoadMore()) {
            return;
        }
        List<Anchor> anchors = tabData.getHotRecAnchor();
        AdListData ad = tabData.getAdListData();

        boolean hasTop = CommonUtil.isListNotEmpty(anchors);
        boolean hasBanner = hasBanner(ad);

        if (hasTop && hasBanner) {
            // 顶部大图与广告图
            topAnchors = anchors;
            showBannerViews(binding);

            setTopAnchorVisibility(true);
            // Runs after the top layout is made visible, because updatePlayState returns early
            // unless topAnchorLayout is VISIBLE.
            updatePlayState(true);
            BannerBinder.bindBanners(ad, binding, requireActivity());

        } else if (hasTop) {// 大图
            topAnchors = anchors;
            hideBanners(binding);

            setTopAnchorVisibility(true);
            updatePlayState(true);

        } else if (hasBanner) {// 广告图
            // topAnchors keeps its previous content here; with the layout gone, updatePlayState
            // does nothing for it.
            showBannerViews(binding);

            setTopAnchorVisibility(false);

            BannerBinder.bindBanners(ad, binding, requireActivity());

        } else {
            hideBanners(binding);

            setTopAnchorVisibility(false);
        }
        EventBus.getDefault().post(new HomeAdEvent());
    }

    /**
     * A null AdListData counts as no banner; any one of the three lists being non-empty counts as
     * a banner.
     */
    private boolean hasBanner(AdListData ad) {
        if (ad == null) {
            return false;
        }
        return CommonUtil.isListNotEmpty(ad.getBannerListFir())
                || CommonUtil.isListNotEmpty(ad.getBannerListSec())
                || CommonUtil.isListNotEmpty(ad.getBannerListThr());
    }

    private void setTopAnchorVisibility(boolean visible) {
        binding.topAnchorLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Every banner has looping disabled, its loop stopped and its view removed from layout. This
     * includes bannerTop, which showBannerViews does not make visible again.
     */
    private void hideBanners(HotAnchorFragmentBinding binding) {
        binding.bannerTop.setCanLoop(false);
        binding.bannerTop.stopLoop();
        binding.bannerTop.setVisibility(View.GONE);

        binding.bannerFirst.setCanLoop(false);
        binding.bannerFirst.stopLoop();
        binding.bannerFirst.setVisibility(View.GONE);

        binding.bannerSecond.setCanLoop(false);
        binding.bannerSecond.stopLoop();
        binding.bannerSecond.setVisibility(View.GONE);

        binding.bannerThird.setCanLoop(false);
        binding.bannerThird.stopLoop();
        binding.bannerThird.setVisibility(View.GONE);
    }

    private void showBannerViews(HotAnchorFragmentBinding binding) {
        binding.bannerFirst.setVisibility(View.VISIBLE);
        binding.bannerSecond.setVisibility(View.VISIBLE);
        binding.bannerThird.setVisibility(View.VISIBLE);
    }

    /**
     * Only the exact empty string in smallPic1 forces bigPic; any other value, null included, goes
     * through a fresh 0/1 draw between bigPic and smallPic1.
     */
    private void assignRandomPics(List<Anchor> anchors) {
        for (Anchor anchor : anchors) {
            if (anchor.getSmallPic1() != null && "".equals(anchor.getSmallPic1())) {// 小图为空  走大图
                anchor.setRandomPic(anchor.getBigPic());
            } else {
                int picType = new Random().nextInt(2);// 随机数0,1
                anchor.setRandomPic(picType == 0 ? anchor.getBigPic() : anchor.getSmallPic1());
            }
        }
    }

    /**
     * Wraps ads in placeholder Anchor items inside the list. The first ad's loopStatus picks the
     * mode: 0 places each ad at its own 1-based position, and 1 drops a random ad every position
     * items.
     */
    private void insertAdvertisements(List<Advertisement> advertisements, List<Anchor> anchors) {
        if (advertisements == null || advertisements.size() == 0 || anchors == null)
            return;
        // 0是顺序循环，1是随机循环
        int loopStatus = advertisements.get(0).getLoopStatus();
        if (loopStatus == 0) {
            int index = 0;
            for (Advertisement advertisement : advertisements) {
                // index counts ads already handled, so each later 1-based position is shifted past
                // earlier inserts; positions 3 and 6 land at indices 2 and 6.
                int position = advertisement.getPosition() - 1 + index;
                if (position >= anchors.size())
                    continue;
                // Each load-more runs this over the whole list again. Skipping when an ad already
                // sits at the slot stops ads from doubling, and index still advances, so the
                // offsets stay the same.
                if (!anchors.get(position).isAdvertisement()) {
                    Anchor anchor = new Anchor();
                    anchor.setAdvertisement(advertisement);
                    anchors.add(position, anchor);
                }
                index++;
            }
        } else if (loopStatus == 1) {
            // The first ad's position is the spacing for every slot and must be positive, since
            // the list size is divided by it.
            int position = advertisements.get(0).getPosition();
            // Uses the size before any insertion; 10 anchors with spacing 3 give 3 slots.
            int times = anchors.size() / position;// 可插入广告的次数

            //随机加载几个后台发下来的广告
            Random random = new Random();
            int index = 0;
            for (int i = 0; i < times; i++) {
                // Slot i sits at (i+1)*position plus the earlier inserts. With 10 anchors and
                // spacing 3, ads land at indices 3, 7 and 11, leaving three anchors between each.
                int off = (i + 1) * position + index;//每隔position个位置插入一个广告
                if (off >= anchors.size())
                    continue;
                if (!anchors.get(off).isAdvertisement()) {
                    int randomIndex = random.nextInt(advertisements.size());
                    Advertisement advertisement = advertisements.get(randomIndex);

                    Anchor anchor = new Anchor();
                    anchor.setAdvertisement(advertisement);
                    anchors.add(off, anchor);
                }
                index++;
            }
        }
    }

    /**
     * Timer callback that re-applies the playing state, so the top videos restart shortly after a
     * resume.
     */
    private void onAutoRefreshTick(Long aLong) throws Throwable {
        updatePlayState(true);
    }

    /**
     * Called from doFinally in onAnchorClick, so the room opens whether the online lookup
     * succeeded or failed.
     */
    private void startRoomWithAnchor(Activity activity, Anchor anchor) throws Throwable {
        Intent intent = RoomActivity.getIntent(activity, anchor);
        startRoomWithFollowList(intent);
    }

    private void onPullRefresh() {
        MobclickAgent.onEvent(getActivity(), "main_slide_refresh");
        viewModel.refresh();
    }

    /**
     * The view model's boolean goes straight back to the recycler's load-more listener.
     */
    private boolean loadMoreData() {
        return viewModel.loadMore();
    }

    private void onItemClick(ViewGroup parent, View view, Anchor item, int position) {
        onAnchorClick(item);
    }

    /**
     * Subscriber for the recommendation request; the isAdded check skips the dialog if the
     * fragment was detached before the response arrived.
     */
    private void showSuggestDialog(List arg) throws Throwable {
        if (isAdded()) {
            SuggestFollowDialogFragment.newInstance(arg).showIfAbsent(getParentFragmentManager());
        }
    }

    /**
     * Dispatches on item type after dropping rapid clicks. Type 0 refreshes the anchor's stream
     * and room fields from the online-info call before entering; 1 and 2 open multi-person and
     * voice rooms; 3 handles an ad; 4 opens a home tab; 7 opens a game link.
     */
    private void onAnchorClick(Anchor anchor) {
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        Activity activity = getActivity();
        switch (anchor.getItemType()) {
            case 4:// 首页标签
                openHomeTab(anchor.getHomeTab());
                break;
            case 2: {// 语音房
                VoiceItem voiceItem = anchor.getVoiceItem();
                Intent intent = RoomActivity.getVoiceIntent(getActivity(), voiceItem.getRoomId(), voiceItem.getServerId(), voiceItem.getRoomName(), voiceItem.getRoomPic(), anchor.getUserIdx());
                startRoomWithFollowList(intent);
                break;
            }
            case 1: {//跳转多人
                Intent intent = RoomActivity.getIntent(activity, anchor.getMultiplay().getRoomid(), anchor.getMultiplay().getServerid(), anchor.getMultiplay().getRoomName(), anchor.getMultiplay().getRoomPic());
                startRoomWithFollowList(intent);
                break;
            }
            case 0:// 主播
                // The success callback changes the same Anchor instance held in anchors. doFinally
                // opens the room after success or error, so on failure the anchor's earlier fields
                // are used.
                addDisposable(LiveApi.getOnlineInfoByUser(anchor.getUserIdx())
                        .doFinally(() -> startRoomWithAnchor(activity, anchor))
                        .subscribe(online -> {
                            anchor.setFlv(online.getFlv());
                            anchor.setRoomId(online.getRoomId());
                            anchor.setUserIdx(online.getUserIdx());
                            anchor.setServerId(online.getServerId());
                        }, throwable -> {
                        }));
                break;
            case 3:// 广告
                Advertisement advertisement = anchor.getAdvertisement();
                PromoStatistics.reportAdClick(activity, User.get().getIdx(), advertisement.getId());
                HashMap<String, String> map = new HashMap<>();
                map.put("main_hotList_ad_click", "smallView");//热门推荐列表广告点击
                MobclickAgent.onEvent(activity, "main_hotList_ad_click", map);
                // Destinations are tried in order: room id, then game id, then a non-empty ad
                // link. With none of them set, only the click is reported.
                if (advertisement.getRoomid() != 0) {
                    startActivity(RoomActivity.getIntent(activity, new Anchor(advertisement)));
                } else {
                    if (advertisement.getGameid() != 0) {
                        ActivityEntryManager.openGame(activity, advertisement.getGameid());
                    } else if (!TextUtils.isEmpty(advertisement.getAdLink())) {
                        UrlHandler.openUrl(getContext(), advertisement.getAdLink());
                    }
                }
                break;
            case 7:// 游戏
                HotListGame hotGame = anchor.getHotGame();
                if (hotGame != null) {
                    ActivityEntryManager.openLink(activity, hotGame.getLink(), "", -1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * refresh_tv calls initData rather than refresh, so home tabs are rebuilt from the response;
     * bag_left and bag_right open top anchors 0 and 1.
     */
    @Override
    public void onClick(View v) {
        if (ClickThrottle.isRapidClick())
            return;
        switch (v.getId()) {
            case R.id.refresh_tv:
                binding.refreshLayout.setRefreshing(true);
                viewModel.initData();
                break;
            case R.id.bag_left:
                openTopAnchor(0);
                break;
            case R.id.bag_right:
                openTopAnchor(1);
                break;
            default:
                break;
        }
    }

    /**
     * Handles every view-model emission: init, refresh and load-more. Non-load-more data resets
     * anchors and the ad list. Init places and remembers home tabs, and refresh replays the saved
     * tabs. Then the page is appended, new-user entry is considered, and pictures and ads are
     * applied across the whole list before the adapter is notified.
     */
    private void onHotDataLoaded(HotAnchorData data) {
        binding.refreshLayout.setRefreshing(false);
        binding.recyclerView.setLoading(false);

        // The spinners stop before this check, so a null emission still ends the loading state.
        if (data == null) {
            return;
        }
        if (!data.isLoadMore()) {
            //是否有数据
            binding.setHasData(!data.isEmpty());
        }
        bindHotData(data, binding);

        if (!data.isLoadMore()) {
            anchors.clear();
            advertisements = data.getAdvertisements();//广告位
        }

        List<Anchor> anchorList = data.getHotAnchor();
        if (data.isInit()) {
            homeTabs.clear();
            if (CommonUtil.isListNotEmpty(data.getHomeTabs())) {
                for (HomeTab tab : data.getHomeTabs()) {
                    ArrayList<AdListphoto> imgList = tab.getImgList();
                    int position = tab.getPosition() - 1;
                    // Tab positions are 1-based, and only getPosition() of 2 or more is placed. A
                    // tab at position 5 goes in at index 4 when the page has at least 4 anchors;
                    // otherwise it is neither inserted nor remembered.
                    if (position > 0 && CommonUtil.isListNotEmpty(imgList)) {
                        if (anchorList.size() >= position) {
                            Anchor anchor = new Anchor();
                            anchor.setHomeTab(tab);
                            anchor.setItemType(Anchor.TYPE_HOME_TAB);// 首页标签, as onAnchorClick opens it
                            if (CommonUtil.isListNotEmpty(anchorList)) {
                                anchorList.add(position, anchor);
                            }
                            homeTabs.add(tab);
                        }
                    }
                }
            }
        } else if (data.isRefresh()) {
            // This check is looser (getPosition() > 0), but only tabs saved on init are replayed,
            // and those already had a position of at least 2.
            for (HomeTab tab : homeTabs) {
                ArrayList<AdListphoto> imgList = tab.getImgList();
                if (tab.getPosition() > 0 && CommonUtil.isListNotEmpty(imgList)) {
                    Anchor anchor = new Anchor();
                    anchor.setHomeTab(tab);
                    anchor.setItemType(Anchor.TYPE_HOME_TAB);
                    if (CommonUtil.isListNotEmpty(anchorList)) {
                        if (anchorList.size() >= tab.getPosition() - 1) {
                            anchorList.add(tab.getPosition() - 1, anchor);
                        }
                    }
                }
            }
        }
        // Appends the page to the shared list; the adapter sees it only after notifyDataSetChanged
        // below.
        CommonUtil.addAllIfNotNull(anchors, anchorList);
        // 是否新用户
        if (User.get().isNewUser() && SpUtil.getBoolean("first_in_home" + User.get().getIdx(), true)) {
            // 是否自动进入房间
            if (AppConfigManager.getInstance().isAutoIntoRoom()) {
                // Overseas-or-more-in channels enter a random recommended room when
                // getAnchorMaoYin has entries; otherwise they enter a random one of the first
                // three list anchors.
                if (AppChannel.isOverseasOrMoreIn()) {
                    if (data.getAnchorMaoYin().size() > 0) {
                        recommendedAnchors = data.getAnchorMaoYin();
                        openFirstInRoom(1);
                    } else {
                        openFirstInRoom(0);
                    }
                } else {
                    openFirstInRoom(0);
                }
            } else {
                // Without auto-entry, new users get the suggestion request at most once per
                // fragment instance.
                if (!recommendRequested) {
                    //是否请求过
                    fetchRecommendAnchors();
                }
            }
        }
        // Both steps cover the whole list on every load, so a load-more re-rolls pictures for
        // earlier items too, while the ad check keeps earlier ads from being inserted twice.
        assignRandomPics(anchors);
        insertAdvertisements(advertisements, anchors);
        adapter.notifyDataSetChanged();
    }

    /**
     * pendingResume is set before any check, so the next onResume triggers fetchRecommendAnchors.
     * The per-user first_in_home flag is cleared once a room is picked. In mode 0, an empty list
     * returns before clearing it, so a later load tries again.
     */
    private void openFirstInRoom(int anchorType) {
        pendingResume = true;
        if (anchorType == 0) {
            if (anchors.isEmpty()) {
                return;
            }
            SpUtil.putBoolean("first_in_home" + User.get().getIdx(), false);
            // 10 anchors give bound 3 and a pick among indices 0 to 2; 2 anchors give 0 to 1. The
            // pick goes through onAnchorClick, rapid-click check included, and can land on a
            // home-tab entry.
            int bound = Math.min(anchors.size(), 3);// 列表数量 和 3 的最小值
            int next = new Random().nextInt(bound);// 保证小于3
            Anchor anchor = anchors.get(next);
            onAnchorClick(anchor);
            AdClickReporter.onNewUserEnterRoom();
        } else if (anchorType == 1) {
            SpUtil.putBoolean("first_in_home" + User.get().getIdx(), false);
            // The caller uses mode 1 only when recommendedAnchors is non-empty, which nextInt
            // needs because it rejects a bound of 0.
            int bound = recommendedAnchors.size();// 列表数量
            int next = new Random().nextInt(bound);
            RecommendedAnchor anchor = recommendedAnchors.get(next);
            Intent intent = RoomActivity.getRoomIntent(getActivity(), anchor.getRoomId(),
                    anchor.getServerId(), anchor.getUserIdx(), anchor.getRoomType());
            if (intent != null) {
                ArrayList<Anchor> followList = new ArrayList<>();
                if (CommonUtil.isListNotEmpty(topAnchors)) {
                    followList.addAll(topAnchors);
                }
                followList.addAll(anchors);
                intent.putParcelableArrayListExtra("follow_list", followList);
                startActivity(intent);
                AdClickReporter.onNewUserEnterRoom();
            }
        }
    }

    /**
     * Requests recommended anchors at most once per fragment instance and never for tourists. The
     * flag is set before the request, so later calls return early, and it stays set even if all
     * three retries fail. RxLife.toMain delivers the list to showSuggestDialog on the main thread,
     * tied to this fragment; errors are ignored.
     */
    private void fetchRecommendAnchors() {
        if (recommendRequested) {
            return;
        }
        if (User.get().isTourist()) {
            return;
        }
        recommendRequested = true;
        addDisposable(ParserFactory.create(DomainConfig.getBroadUrl("/Room/GetRecAnchor"))
                .add("type", 2)
                .asList(SuggestFollowBean.class)
                .retry(3L)
                .to(RxLife.toMain(this))
                .subscribe(this::showSuggestDialog, throwable -> {
                }));
    }

    /**
     * Needs at least two top anchors. Hiding the layout when there are fewer also makes later
     * updatePlayState calls return early.
     */
    private void playTopVideos() {
        if (topAnchors != null && topAnchors.size() > 1) {// 是否有双个顶部主播才可以显示和播放
            binding.topAnchorLayout.setVisibility(View.VISIBLE);
            String url1 = PlayUrlUtil.getPlayUrl(topAnchors.get(0).getFlv(), true);
            String url2 = PlayUrlUtil.getPlayUrl(topAnchors.get(1).getFlv(), true);
            ((AnchorView) binding.leftAnchor.videoView).play(url1, topAnchors.get(0).getBigPic());
            ((AnchorView) binding.rightAnchor.videoView).play(url2, topAnchors.get(1).getBigPic());
        } else {
            binding.topAnchorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the follow list with missing top anchors ahead of the list anchors, compared by
     * equals and inserted backwards at index 0. Top [A,B] with list [C,A] gives [B,C,A].
     */
    private void openTopAnchor(int position) {
        if (topAnchors != null && topAnchors.size() > 1) {
            ArrayList<Anchor> followList = new ArrayList<>();
            followList.addAll(anchors);
            for (int i = topAnchors.size() - 1; i >= 0; i--) {
                if (!followList.contains(topAnchors.get(i))) {
                    followList.add(0, topAnchors.get(i));
                }
            }
            Intent intent = RoomActivity.getIntent(getActivity(), topAnchors.get(position));
            intent.putParcelableArrayListExtra("follow_list", followList);
            startActivity(intent);
        }
    }

    /**
     * Builds the follow list the same way as openTopAnchor; a null intent from the RoomActivity
     * factories is ignored.
     */
    private void startRoomWithFollowList(Intent intent) {
        if (intent == null) {
            return;
        }
        ArrayList<Anchor> followList = new ArrayList<>();
        followList.addAll(anchors);
        for (int i = topAnchors.size() - 1; i >= 0; i--) {
            if (!followList.contains(topAnchors.get(i))) {
                followList.add(0, topAnchors.get(i));
            }
        }
        intent.putParcelableArrayListExtra("follow_list", followList);
        startActivity(intent);
    }

    /**
     * binding is null until onCreateView inflates it.
     */
    public void scrollListToTop() {
        if (binding != null) {
            binding.scrollLayout.smoothScrollTo(0, 0);
        }
    }

    /**
     * Disposing any earlier timer keeps repeated calls down to a single pending tick.
     */
    public void scheduleAutoRefresh() {
        if (refreshTimer != null) {
            refreshTimer.dispose();
        }
        refreshTimer = Observable.timer(800L, TimeUnit.MILLISECONDS)
                .to(RxLife.toMain(this))
                .subscribe(this::onAutoRefreshTick);
    }

    /**
     * The tab travels under its class simple name as the extra key, so the receiving side has to
     * read it with the same key.
     */
    public void openHomeTab(HomeTab tab) {
        MobclickAgent.onEvent(getActivity(), "main_second_level_click");
        Intent intent = new Intent(getActivity(), SameListActivity.class);
        intent.putExtra(HomeTab.class.getSimpleName(), tab);
        startActivity(intent);
    }

    /**
     * handleDeepLink runs here, before any view exists. The view model is fetched before
     * onViewCreated observes it, and event-bus registration enables onEvent.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleDeepLink();
        viewModel = getViewModel(HotAnchorVM.class);
        // the home barrage of the top anchors (onEvent)
        registerEventBus();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.hot_anchor_fragment, container, false);
        // Starts with hasData true, so the empty state stays hidden until a non-load-more response
        // says otherwise.
        binding.setHasData(true);
        binding.setClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Drops subscriptions left over from an earlier view of this fragment before the views are
        // rebound.
        clearDisposables();
        final HotAnchorFragmentBinding binding = this.binding;

        // Observing with the view lifecycle owner ties delivery to this view, so emissions do not
        // reach the binding after the view is destroyed.
        viewModel.getLiveData().observe(getViewLifecycleOwner(), this::onHotDataLoaded);
        binding.leftAnchor.videoView.setOnClickListener(this);
        binding.rightAnchor.videoView.setOnClickListener(this);

        // The spinner stays on until the first emission reaches onHotDataLoaded.
        binding.refreshLayout.setRefreshing(true);
        binding.refreshLayout.setColorSchemeResources(R.color.theme);
        binding.refreshLayout.setOnRefreshListener(this::onPullRefresh);

        binding.recyclerView.setOnLoadMoreListener(this::loadMoreData);
        // The adapter is given the anchors list itself, which is why that list is only ever
        // changed in place.
        adapter = new HotAnchorAdapter(anchors);
        adapter.setOnItemClickListener(this::onItemClick);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onFirstVisible() {
    }

    /**
     * The first data request waits for lazyLoad instead of running in onViewCreated.
     */
    @Override
    public void lazyLoad() {
        viewModel.initData();
    }

    /**
     * Showing or hiding the fragment starts or stops top playback, subject to the checks inside
     * updatePlayState.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        updatePlayState(!hidden);
    }

    /**
     * Cancels a pending auto-refresh so its tick cannot restart playback after the stop below.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (refreshTimer != null) {
            refreshTimer.dispose();
        }
        updatePlayState(false);
    }

    /**
     * The auto-refresh tick replays the top videos shortly after resume. pendingResume, set when a
     * new user was sent into a room, makes the return trigger one recommendation request.
     */
    @Override
    public void onResume() {
        super.onResume();
        scheduleAutoRefresh();
        if (pendingResume) {
            pendingResume = false;
            fetchRecommendAnchors();//查询推荐的热门主播
        }
    }

    /**
     * Routes a home barrage to the left or right top view by matching its anchor idx with
     * topAnchors index 0 or 1; entries at other indices are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeBarrageData data) {
        for (int i = 0; i < topAnchors.size(); i++) {
            if (topAnchors.get(i).getUserIdx() == data.getAnchoridx()) {
                if (i == 0) {
                    ((HomeBarrageControlLayout) binding.leftAnchor.barrageView).addBarrage(data);
                } else if (i == 1) {
                    ((HomeBarrageControlLayout) binding.rightAnchor.barrageView).addBarrage(data);
                }
            }
        }
    }

    /**
     * Does nothing when the fragment is not added or the top layout is not visible. Starting sends
     * socket message 1061 and plays only if the fragment is resumed, its parent is not hidden and
     * the user-visible hint is set. Stopping sends 1063 and stops both video views.
     */
    public void updatePlayState(boolean state) {
        if (!isAdded()) {
            return;
        }
        if (binding.topAnchorLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        if (state) {
            if (topAnchors.size() > 1) {
                // The start message goes out before the visibility checks, so it is sent even when
                // playback is then skipped.
                BaseSocket.getInstance().sendMsg(
                        1061,
                        User.get().getIdx(),
                        topAnchors.get(0).getUserIdx(),
                        topAnchors.get(1).getUserIdx()
                );
            }

            boolean parentHidden = getParentFragment() != null
                    && getParentFragment().isHidden();

            boolean invisible = !isResumed() || parentHidden || !getUserVisibleHint();
            if (invisible) {
                return;
            }
            playTopVideos();
        } else {
            if (topAnchors.size() > 1) {
                BaseSocket.getInstance().sendMsg(
                        1063,
                        User.get().getIdx(),
                        topAnchors.get(0).getUserIdx(),
                        topAnchors.get(1).getUserIdx()
                );
            }
            ((AnchorView) binding.leftAnchor.videoView).stop();
            ((AnchorView) binding.rightAnchor.videoView).stop();
        }
    }
}
