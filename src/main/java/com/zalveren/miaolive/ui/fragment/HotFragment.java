/*
 * Shows a live-room feed for one tab, taking the tab id and display mode from the fragment
 * arguments. Pages come from "/Room/GetSameCity" for tab 2 and from "/Room/GetHotLive_v2"
 * otherwise. The first view creation wires pull-to-refresh and load-more, fetches feed ads on tab
 * 1 before the first page when none are cached, may launch a pending splash ad, and passes banner
 * ads to the adapter. Each page response drops rooms whose user idx is already listed, appends the
 * rest, splices advertisement entries into follows, and shows them in one column in large mode or
 * two columns otherwise. switchTab and onResume can reset the feed to page 1 and reload it.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.listener.OnLoadMoreListener;
import com.zalveren.miaolive.model.AdInfo;
import com.zalveren.miaolive.model.Follow;
import com.zalveren.miaolive.model.Hot;
import com.zalveren.miaolive.model.Response;
import com.zalveren.miaolive.model.SplashAd;
import com.zalveren.miaolive.model.mytask.Advertisement;
import com.zalveren.miaolive.net.ApiClient;
import com.zalveren.miaolive.net.ErrorHandler;
import com.zalveren.miaolive.net.ResponseCallback;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.adapter.HotAdapter;
import com.zalveren.miaolive.ui.view.LoadMoreRecyclerView;
import com.zalveren.miaolive.util.AppUtil;
import com.zalveren.miaolive.util.JsonUtil;
import com.zalveren.miaolive.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class HotFragment extends Fragment {


    private LoadMoreRecyclerView recyclerView;

    private HotAdapter adapter;
    private List<Follow> follows;

    /**
     * Static, so every HotFragment instance shares it. Null means the ads have not been fetched,
     * and the onDestroy of any instance resets it to null.
     */
    private static List<Advertisement> feedAds;

    /**
     * page is the next page to request; totalPage is taken from the most recent successful
     * response.
     */
    private int page = 1;
    private int totalPage = 1;

    private int tabId = 1;

    /**
     * true shows one full-width card per row; false shows a two-column grid.
     */
    private boolean largeMode = true;

    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;

    private double longitude;
    private double latitude;
    private String province = "";

    private List<AdInfo> bannerAds;


    private View rootView;

    /**
     * false when onCreateView handed back an already inflated rootView, so onViewCreated skips
     * setting it up a second time.
     */
    private boolean needInit = true;

    private SwipeRefreshLayout refreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        follows = new ArrayList<>();
        tabId = getArguments().getInt("tabId");
        largeMode = getArguments().getBoolean("isLargeMode");
        if (savedInstanceState == null) {
            adapter = new HotAdapter(follows, getActivity(), largeMode);
        }
        // When restored from saved state the first branch is skipped, and this makes sure an
        // adapter still exists; both branches build the same adapter.
        if (adapter == null) {
            adapter = new HotAdapter(follows, getActivity(), largeMode);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept in a field and returned again when the view is recreated, so
        // its listeners and data survive.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_hot, container, false);
            needInit = true;
        } else {
            needInit = false;
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (!needInit) {
            return;
        }

        refreshLayout = rootView.findViewById(R.id.swipeHotRefreshLayout);
        recyclerView = rootView.findViewById(R.id.hot_content_list);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 always spans both columns; in large mode every item does. In grid
                // mode, position 5, for example, takes one column.
                return !largeMode && position != 0 ? 1 : 2;
            }
        });

        refreshLayout.setColorSchemeResources(R.color.color_primary);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                refreshLayout.setRefreshing(true);
                loadHotList(tabId, page, longitude, latitude, province);

            }
        });

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // For example, with totalPage 3, page becomes 4 after page 3 loads, and further
                // load-more attempts only show the toast.
                if (page > totalPage) {
                    Toast.makeText(getActivity(), R.string.already_bottom, Toast.LENGTH_SHORT).show();
                } else if (page <= totalPage) {
                    recyclerView.setLoading(true);
                    loadHotList(tabId, page, longitude, latitude, province);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                boolean enable = false;
                // Pull-to-refresh is enabled only when item 0 is fully visible and its top is not
                // scrolled above the list. The cast also covers the grid, because
                // GridLayoutManager extends LinearLayoutManager.
                if (recyclerView != null && recyclerView.getChildCount() > 0) {
                    boolean firstItemVisible = ((LinearLayoutManager) recyclerView.getLayoutManager())
                            .findFirstCompletelyVisibleItemPosition() == 0;
                    boolean topOfFirstItemVisible = recyclerView.getChildAt(0).getTop() >= 0;
                    enable = firstItemVisible && topOfFirstItemVisible;
                }

                refreshLayout.setEnabled(enable);
            }
        });
        // The feed, the splash ad and the banner ads start in this order, and only on first
        // initialisation.
        loadData();
        showSplashAd();
        loadBannerAds();
    }

    private void loadData() {
        page = 1;
        // Ads are fetched only on tab 1 while the shared cache is null, and the list request waits
        // for them so the first page can include ads. Code 106 stores an empty list so no refetch
        // happens; any other code leaves null, so a later loadData fetches again.
        if (feedAds == null && tabId == 1) {
            loadHotAds(new ResponseCallback<Response>(new ErrorHandler()) {
                @Override
                public void onSuccess(Response response) {
                    if (response.getCode() == 100) {
                        feedAds = JsonUtil.parseArray(response.getData(), Advertisement[].class);
                    } else if (response.getCode() == 106) {
                        feedAds = new ArrayList<>();
                    }
                    loadHotList(tabId, page, longitude, latitude, province);
                }

                @Override
                public void onError(Throwable e) {
                    // If the ad request fails, the feed still loads, just without ads.
                    loadHotList(tabId, page, longitude, latitude, province);
                    super.onError(e);
                }
            });
        } else {
            loadHotList(tabId, page, longitude, latitude, province);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        long time = PreferenceUtil.getLong(getActivity(), "enter_room_time", 0L);
        long nowTime = System.currentTimeMillis();
        // The feed reloads when "enter_room_time" is nonzero and at least 120 000 ms old. For
        // example, entering a room at t and resuming at t+130 s reloads page 1. The stored time is
        // not reset here, so later resumes reload too.
        if (time != 0 && nowTime - time >= 120 * 1000) {
            page = 1;
            loadHotList(tabId, page, longitude, latitude, province);
        }
    }

    private void loadHotAds(ResponseCallback callback) {

        Map<String, String> param = new HashMap<>();
        param.put("devtype", "1");
        param.put("version", AppUtil.getVersion(getActivity()));

        ApiClient.getInstance().post(param, "/living/GetHotListAds", callback);
    }

    /**
     * The tabId argument chooses the endpoint while the "type" parameter reads the field;
     * switchTab sets the field first, so the two match.
     */
    private void loadHotList(int tabId, final int page, double lon, double lat, String province) {

        Map<String, String> param = new HashMap<>();
        param.put("type", String.valueOf(this.tabId));
        param.put("page", String.valueOf(page));
        param.put("lon", String.valueOf(lon));
        param.put("lat", String.valueOf(lat));
        param.put("province", province);

        ApiClient.getInstance().post(param, tabId == 2 ?"/Room/GetSameCity" : "/Room/GetHotLive_v2",  new ResponseCallback<Response>(new ErrorHandler()) {
            @Override
            public void onSuccess(Response response) {
                if (response.getCode() == 100) {

                    // A page-1 response empties the list before the new rows are parsed.
                    if (page == 1) {
                        follows.clear();
                        adapter.notifyDataSetChanged();
                    }

                    Hot hot = JsonUtil.parseObject(response.getData(), Hot.class);
                    // totalPage is updated even when the returned list is empty.
                    totalPage = hot.getTotalPage();

                    if (hot.getList().size() != 0) {
                        // Duplicates are dropped first, then ads are spliced into the whole list,
                        // including rows from earlier pages.
                        follows.addAll(filterFollows(hot.getList()));
                        insertAds(feedAds, follows);
                        adapter.updateTab(HotFragment.this.tabId, hot.getSameCity() == 0);
                        RecyclerView.LayoutManager layoutManager  = recyclerView.getLayoutManager();
                        // GridLayoutManager is a subclass of LinearLayoutManager, so the grid is
                        // excluded explicitly. The layout manager and adapter are swapped only
                        // when the current type does not match the mode; otherwise a plain notify
                        // is enough.
                        if (largeMode) {
                            if (layoutManager instanceof LinearLayoutManager && !(layoutManager instanceof GridLayoutManager)) {
                                adapter.notifyDataSetChanged();
                            } else {
                                recyclerView.setLayoutManager(linearLayoutManager);
                                recyclerView.setAdapter(adapter);
                            }
                        } else {
                            if (layoutManager instanceof GridLayoutManager) {
                                adapter.notifyDataSetChanged();
                            } else {
                                recyclerView.setLayoutManager(gridLayoutManager);
                                recyclerView.setAdapter(adapter);
                            }
                        }
                        // page advances only when rows arrived, so an empty page is requested
                        // again on the next load.
                        incrementPage();
                    }
                }
                recyclerView.setLoading(false);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                recyclerView.setLoading(false);
                refreshLayout.setRefreshing(false);
                super.onError(e);
            }
        });
    }

    /**
     * The first ad's loop status picks the mode. In mode 0 each ad's position is 1-based, and diff
     * shifts later indices by one for each earlier ad that landed in range. For example, ads at
     * positions 3 and 6 with 10 rows give index 2, then index 6. A slot that already holds an ad
     * is not filled twice, but it still counts in diff.
     */
    private void insertAds(List<Advertisement> ads, List<Follow> follows) {
        int diff = 0;
        if (ads == null || ads.size() == 0 || follows == null) {
            return;
        }
        int mode = ads.get(0).getLoopStatus();
        if (mode == 0) {
            for (Advertisement ad : ads) {
                int index = ad.getPosition() - 1 + diff;
                if (index <= follows.size() - 1) {
                    if (!follows.get(index).isAdvertisement()) {
                        Follow follow = new Follow();
                        follow.setAdvertisement(ad);
                        follows.add(index, follow);
                    }
                } else {
                    continue;
                }
                diff++;
            }
        } else if (mode == 1){
            // In mode 1 the first ad's position is the spacing and ads are picked at random. For
            // example, with spacing 4 and 10 rows, count is 2: an ad goes in at 4, then at 8+1=9
            // in the list that has grown to 11.
            int interval = ads.get(0).getPosition();
            int count = follows.size() / interval;
            Random random = new Random();
            for (int i = 0; i < count; i++) {
                int index = (i + 1) * interval + diff;
                if (index <= follows.size() - 1) {
                    if (!follows.get(index).isAdvertisement()) {
                        Advertisement ad = ads.get(random.nextInt(ads.size()));
                        Follow follow = new Follow();
                        follow.setAdvertisement(ad);
                        follows.add(index, follow);
                    }
                    diff++;
                }
            }
        }
    }

    private void incrementPage() {
        this.page = this.page + 1;
    }

    public void scrollToTop() {
        if (recyclerView != null) {
            // When the list is scrolled past item 3, it first jumps to item 3 so the smooth scroll
            // to the top covers only a few items.
            if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() >= 3) {
                recyclerView.scrollToPosition(3);
            }
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Rows are compared by user idx against the current follows only, not against each other. When
     * follows is empty, temp itself is returned unchanged.
     */
    private List<Follow> filterFollows(List<Follow> temp) {
        List<Follow> newList = new ArrayList<>();
        if (follows.size() != 0) {
            for (Follow f : temp) {
                boolean found = false;
                for (Follow f2 : follows) {
                    if (f.getUserIdx() == f2.getUserIdx()) {
                        found = true;
                    }
                }
                if (!found) {
                    newList.add(f);
                }
            }
        } else {
            newList = temp;
        }
        return newList;
    }

    private void loadBannerAds() {

        HashMap<String, String> param = new HashMap<>();
        param.put("tabid", String.valueOf(tabId));

        ApiClient.getInstance().post(param, "/Living/GetAD", new ResponseCallback<Response>(new ErrorHandler()) {

            @Override
            public void onSuccess(Response response) {
                if (response.getCode() == 100) {
                    bannerAds = JsonUtil.parseArray(response.getData(), AdInfo[].class);
                    if (bannerAds.size() > 0) {
                        // The adapter receives banner ads only when at least one arrives;
                        // otherwise it keeps any earlier set.
                        adapter.setBannerAds(bannerAds);
                    }
                }
            }
        });
    }

    public void switchTab(int tabId, boolean largeMode, double longitude, double latitude, String province) {
        // The call does nothing if nothing changed; the coordinates are compared with exact double
        // equality.
        if (this.largeMode == largeMode && this.tabId == tabId && this.longitude == longitude
                && this.latitude == latitude && TextUtils.equals(this.province, province)) {
            return;
        }
        // The rows are cleared without a notify; the page-1 response clears and notifies again.
        follows.clear();
        this.tabId = tabId;
        this.largeMode = largeMode;
        this.page = 1;

        this.longitude = longitude;
        this.latitude = latitude;
        this.province = province;

        adapter.setLargeMode(largeMode);
        loadHotList(tabId, page, this.longitude, this.latitude, this.province);
    }

    private void showSplashAd(){

        if (getActivity() == null) {
            return;
        }

        AppHolder application = (AppHolder) getActivity().getApplication();

        // The pending flag is cleared before anything is launched, so the splash ad opens at most
        // once. A nonzero room id takes priority over the web link.
        if (application.isSplashPending()){
            application.setSplashPending(false);

            SplashAd ad = application.getSplashAd();
            String link = ad.getLink();
            int roomId = ad.getRoomId();
            if(roomId != 0){
                Follow follow = new Follow();
                follow.setRoomId(roomId);
                follow.setUserIdx(Integer.valueOf(ad.getUserIdx()));
                follow.setServerId(ad.getServerId());

                Intent intent = new Intent(getActivity(), RoomActivity.class);
                intent.putExtra("enter_room", follow);
                getActivity().startActivity(intent);
            } else if(link != null && !"".equals(link)){
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("web_type", "web_ad");
                intent.putExtra("web_title", ad.getTitle());
                intent.putExtra("web_url", link);
                getActivity().startActivity(intent);
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because feedAds is static, this resets it for every instance, and the next tab-1
        // loadData fetches the ads again.
        if (feedAds != null) {
            feedAds.clear();
            feedAds = null;
        }

        if (bannerAds != null) {
            bannerAds.clear();
            bannerAds = null;
        }
    }
}
