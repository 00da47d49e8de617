/*
 * Builds the discovery screen. It shows a paged list of activity entries loaded from the
 * /living/Active endpoint, a five-column row of ranking shortcuts that open web pages, and game
 * and lottery entry points whose layout depends on ActivityEntryManager flags. onViewCreated wires
 * everything up and requests page 1. Each successful response runs onPageLoaded, which replaces
 * the list on page 1, appends on later pages, and advances the shared page counter; loadMore and
 * pull-to-refresh both feed loadActivePage. Lottery counts arrive as EventBus events and update
 * both lottery labels, so the binding from onCreateView must exist before any of this runs.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.view.StickyLayout;
import com.rxjava.rxlife.RxLife;
import com.tg.base.base.BaseDiscoverFragment;
import com.tg.base.model.PageList;
import com.tg.base.net.exception.EmptyDataException;
import com.tg.base.util.ParserFactory;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.DiscoveryFragmentBinding;
import com.zalveren.miaolive.manager.ActivityEntryManager;
import com.zalveren.miaolive.manager.AppConfigManager;
import com.zalveren.miaolive.model.ActiveData;
import com.zalveren.miaolive.model.FindRank;
import com.zalveren.miaolive.model.GameCenterInfo;
import com.zalveren.miaolive.model.LotteryCount;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.adapter.DiscoveryAdapter;
import com.zalveren.miaolive.ui.adapter.RankAdapter;
import com.zalveren.miaolive.ui.lottery.LotteryListActivity;
import com.zalveren.miaolive.util.AppChannel;
import com.zalveren.miaolive.util.AppUtil;
import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.miaolive.util.SpUtil;
import com.zalveren.miaolive.util.UrlHandler;
import com.zalveren.miaolive.util.ViewUtils2;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import j.f.h.d0;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoveryFragment extends BaseDiscoverFragment {

    /**
     * Set in onCreateView; every other method reaches its views through it, so none of them may
     * run before that.
     */
    private DiscoveryFragmentBinding binding;
    /**
     * page is the next page to request, not the last one shown, because onPageLoaded bumps it
     * after each success. totalPage comes from the latest response and bounds loadMore. Both start
     * at 1, so the first load passes the guard.
     */
    private int page = 1, totalPage = 1;
    /**
     * Backing list handed to DiscoveryAdapter. After onViewCreated it is cleared and appended in
     * place and the adapter is notified, so the adapter keeps reading this same instance.
     */
    private List<ActiveData> activeList;
    private DiscoveryAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container. The title bar is then padded by the
        // status-bar height, and the layout's bound onClick variable is routed to
        // onGameEventClick.
        binding = DataBindingUtil.inflate(inflater, getLayoutRes(), container, false);
        ViewUtils2.addStatusBarHeight(binding.titleBar, getActivity());
        binding.setOnClick(this::onGameEventClick);
        return binding.getRoot();
    }

    /**
     * Sticky and main-thread: EventBus hands over the most recently posted count when this
     * subscriber registers, and it runs the handler on the UI thread, where the binding views may
     * be touched.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(LotteryCount lotteryCount) {
        // A count of 0 or less hides the dot and shows the no-lottery text. Both label variants
        // always get the same text, because updateEntryVisibility decides which of the two is
        // visible.
        if (lotteryCount.getCount() > 0) {
            binding.lotteryDot.setVisibility(View.VISIBLE);
            binding.lotteryCountText.setText(lotteryCount.getCount() + "个抽奖正在进行");
            binding.lotteryCountTextFull.setText(lotteryCount.getCount() + "个抽奖正在进行");
        } else {
            binding.lotteryDot.setVisibility(View.GONE);
            binding.lotteryCountText.setText("当前没有抽奖");
            binding.lotteryCountTextFull.setText("当前没有抽奖");
        }
    }

    public int getLayoutRes() {
        return R.layout.discovery_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerEventBus();
        // List and adapter exist before any request starts, so onPageLoaded always has a target to
        // fill.
        activeList = new ArrayList<>();
        adapter = new DiscoveryAdapter(activeList);
        adapter.setOnItemClickListener(this::onActiveClick);
        LinearLayoutManager llManager = new LinearLayoutManager(getActivity());
        binding.activeRecyclerView.setLayoutManager(llManager);
        binding.activeRecyclerView.setAdapter(adapter);
        binding.swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        // Refresh resets to page 1, while reaching the end of the list calls loadMore, which
        // requests the current value of page.
        binding.swipeRefresh.setOnRefreshListener(this::refreshData);
        binding.activeRecyclerView.setOnLoadMoreListener(this::loadMore);
        binding.stickyLayout.addOnScrollListener(new StickyLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView mRecyclerView, int newState) {
                // Starts false, so a null list or one with no children leaves pull-to-refresh
                // disabled. The cast assumes the list reported by StickyLayout uses a
                // LinearLayoutManager.
                boolean enable = false;
                if (mRecyclerView != null && mRecyclerView.getChildCount() > 0) {
                    // 检查列表当前是否在顶部
                    boolean firstItemVisible = ((LinearLayoutManager) mRecyclerView.getLayoutManager())
                            .findFirstVisibleItemPosition() == 0;
                    // 检查列表当前第一个item的top值是否不小于0
                    boolean topOfFirstItemVisible = mRecyclerView.getChildAt(0).getTop() >= 0;
                    // 经过上面的检测以后，就能知道列表是否到达顶部了，从而就能知道是否需要下拉刷新了。
                    enable = firstItemVisible && topOfFirstItemVisible;
                }
                // Re-evaluated on every scroll-state change. For example, if the first item is
                // visible but scrolled up so its top is -20, refresh stays off.
                binding.swipeRefresh.setEnabled(enable);
            }
        });
        // The game-entry flag is read once here and drives both the entry layout and initRankList.
        boolean isGameActive = ActivityEntryManager.isGameEntryEnabled();
        updateEntryVisibility(isGameActive);
        // Only queues the first request; the response arrives later on the main thread, after the
        // rest of this setup has run.
        loadActivePage(page);
        // When the game event is enabled but no GameCenterInfo is configured, the banner stays
        // visible with the layout's default name and icon.
        if (!ActivityEntryManager.isGameEventEnabled()) {
            binding.gameEventLayout.setVisibility(View.GONE);
        } else {
            GameCenterInfo gameCenterInfo = AppConfigManager.getInstance().getGameCenterInfo();
            if (gameCenterInfo != null) {
                binding.gameName.setText(gameCenterInfo.getGameName());
                binding.gameIcon.setImage(gameCenterInfo.getIcon1());
            }
        }
        initRankList(isGameActive);
    }

    /**
     * Five fixed shortcuts in a five-column grid, so they fill exactly one row. The third FindRank
     * argument is the rank type handed to openRankPage, and list order is display order rather
     * than type order (0, 2, 1, 3, 5).
     */
    private void initRankList(boolean isHadActive) {
        List<FindRank> espOptionsList = new ArrayList<>();
        espOptionsList.add(new FindRank(R.drawable.ic_find_rank_anchor_contribution, R.string.rank_anchor_contribution, 0));
        espOptionsList.add(new FindRank(R.drawable.ic_find_rank_anchor_suc, R.string.rank_anchor_suc, 2));
        espOptionsList.add(new FindRank(R.drawable.ic_find_rank_anchor_charm, R.string.rank_anchor_charm, 1));
        espOptionsList.add(new FindRank(R.drawable.ic_find_rank_user_charm, R.string.rank_user_charm, 3));
        espOptionsList.add(new FindRank(R.drawable.ic_find_rank_user_contribution, R.string.rank_user_contribution, 5));
        RankAdapter adapter = new RankAdapter(espOptionsList);
        binding.rankRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        binding.rankRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onRankClick);
    }

    private void onRankClick(ViewGroup parent, View v, FindRank item, int position) {
        // The web page title is the shortcut's own label string.
        openRankPage(item.getType(), getString(item.getTitleRes()));
    }

    private boolean loadMore() {
        // page has already moved past the last loaded page. For example, with totalPage 3, loading
        // page 3 sets page to 4; 4 > 3 then shows the last-page toast and returns false without a
        // request.
        if (page > totalPage) {
            ToastUtils.showStringRes(R.string.last_page);
            return false;
        }
        return loadActivePage(page);
    }

    private void onGameEventClick(View v) {
        int id = v.getId();
        // Only the close button acts: it stores show_game_event as false before asking
        // ActivityEntryManager to close the banner.
        if (id == R.id.close) {
            SpUtil.putBoolean("show_game_event", false);
            ActivityEntryManager.closeGameEvent(getActivity());
        }
    }

    /**
     * Two exclusive layouts. With the game entry, the game button and the compact lottery entry
     * with its label are shown; without it, only the Full lottery entry and its label appear. Both
     * lottery views share one listener, so whichever is visible opens the lottery list.
     */
    private void updateEntryVisibility(boolean isHadActive) {
        if (isHadActive) {
            binding.gameEntry.setVisibility(View.VISIBLE);
            binding.lotteryEntry.setVisibility(View.VISIBLE);
            binding.lotteryCountText.setVisibility(View.VISIBLE);
            binding.lotteryEntryFull.setVisibility(View.GONE);
            binding.lotteryCountTextFull.setVisibility(View.GONE);
        } else {
            binding.gameEntry.setVisibility(View.GONE);
            binding.lotteryEntry.setVisibility(View.GONE);
            binding.lotteryCountText.setVisibility(View.GONE);
            binding.lotteryEntryFull.setVisibility(View.VISIBLE);
            binding.lotteryCountTextFull.setVisibility(View.VISIBLE);
        }
        View.OnClickListener listener = this::onLotteryClick;

        binding.lotteryEntry.setOnClickListener(listener);
        binding.lotteryEntryFull.setOnClickListener(listener);
        binding.gameEntry.setOnClickListener(this::onGameClick);
    }

    /**
     * Opens a ranking web page for the current user in WebActivity with the given title. User
     * index, photo, area id and isMaJia are passed to K first; isMaJia is "0" when
     * AppUtil.isAppInstalled() is true and "1" otherwise. The host comes from getDefaultBroadUrl
     * when AppChannel.isMoreInChannel() is true, otherwise from getMallUrl.
     */
    private void openRankPage(int rankType, String title) {
        int userIdx = User.get().getIdx();
        String photo = User.get().getPhoto();
        d0 params = ParserFactory.newRequest("");
        params.K("useridx", userIdx)
                .K("photo", photo)
                .K("areaid", AppHolder.getInstance().getAreaId())
                .K("isMaJia", AppUtil.isAppInstalled() ? "0" : "1");
        // Types 0, 4 and 5 have their own paths, and 5 also sends ranktype 0. Every other type,
        // such as 1, 2 or 3 from the shortcut list, goes to RankIndex with ranktype set to the
        // type itself; for example, type 2 sends ranktype 2.
        switch (rankType) {
            case 0:
                params.I(AppChannel.isMoreInChannel() ? DomainConfig.getDefaultBroadUrl("/H5/Ranking/StarRank") : DomainConfig.getMallUrl("/H5/Ranking/StarRank"));
                break;
            case 5:
                params.K("ranktype", 0);
                params.I(AppChannel.isMoreInChannel() ? DomainConfig.getDefaultBroadUrl("/H5/Ranking/PropRank") : DomainConfig.getMallUrl("/H5/Ranking/PropRank"));
                break;
            case 4:
                params.I(AppChannel.isMoreInChannel() ? DomainConfig.getDefaultBroadUrl("/H5/Ranking/VtCharmRank") : DomainConfig.getMallUrl("/H5/Ranking/VtCharmRank"));
                break;
            default:
                params.K("ranktype", rankType);
                params.I(AppChannel.isMoreInChannel() ? DomainConfig.getDefaultBroadUrl("/H5/Ranking/RankIndex") : DomainConfig.getMallUrl("/H5/Ranking/RankIndex"));
                break;
        }
        WebActivity.startIntent(getActivity(), params.z(), title);
    }

    private void onGameClick(View v) {
        // Each entry click is recorded as a Umeng analytics event before the target screen is
        // opened.
        MobclickAgent.onEvent(getActivity(), "game_enter_click");
        ActivityEntryManager.openGameCenter(getActivity(), null);
    }

    private void onLotteryClick(View v) {
        MobclickAgent.onEvent(getActivity(), "lottery_enter_click");
        startActivity(new Intent(getActivity(), LotteryListActivity.class));
    }

    private void onActiveClick(ViewGroup parent, View v, ActiveData item, int position) {
        UrlHandler.openUrl(getActivity(), item.getActiveURL());

    }

    private void refreshData() {
        // Resetting to 1 is what makes onPageLoaded clear the old entries instead of appending to
        // them.
        page = 1;
        loadActivePage(page);
    }

    /**
     * Error path of loadActivePage, including the EmptyDataException that doOnNext raises for a
     * page with no entries. Any such error hides the header and the list.
     */
    private boolean handleLoadError(Throwable th) throws Exception {
        binding.activeHeader.setVisibility(View.GONE);
        binding.activeRecyclerView.setVisibility(View.GONE);
        return true;
    }

    /**
     * page here is the number that was requested, captured by the subscriber lambda, not the
     * field. For example, a refresh requests 1, clears the list, takes totalPage from the
     * response, appends the items and moves the field to 2. Views hidden by an earlier error are
     * shown again.
     */
    private void onPageLoaded(int page, PageList<ActiveData> list) throws Throwable {
        if (page == 1) {
            activeList.clear();
        }
        totalPage = list.getTotalPage();
        activeList.addAll(list.getList());
        adapter.notifyDataSetChanged();
        binding.activeHeader.setVisibility(View.VISIBLE);
        binding.activeRecyclerView.setVisibility(View.VISIBLE);
        nextPage();
    }

    private void finishLoading() throws Throwable {
        // Runs through doFinally after either success or error, so the load-more indicator and the
        // refresh spinner both stop.
        binding.activeRecyclerView.setLoading(false);
        binding.swipeRefresh.setRefreshing(false);
    }

    private void nextPage() {
        page += 1;
    }

    /**
     * The parameter shadows the page field. doOnNext turns an empty page into an error before the
     * subscriber sees it, and RxLife ties the subscription to this fragment's lifecycle. The true
     * result only means the request was queued; the outcome arrives later through onPageLoaded or
     * handleLoadError.
     */
    private boolean loadActivePage(int page) {
        addDisposable(ParserFactory.newRequest(DomainConfig.getBroadUrl("/living/Active"))
                .K("page", page).o(ActiveData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::doOnNext)
                .doFinally(this::finishLoading)
                .to(RxLife.toMain(this))
                .subscribe(list -> {
                    onPageLoaded(page, list);
                }, this::handleLoadError));
        return true;

    }

    private void doOnNext(PageList<ActiveData> pageList) throws EmptyDataException {
        // Throwing sends the page down the handleLoadError path instead of onPageLoaded, so the
        // page counter is not advanced.
        if (pageList.getList().size() == 0) {
            throw new EmptyDataException();
        }
    }
}
