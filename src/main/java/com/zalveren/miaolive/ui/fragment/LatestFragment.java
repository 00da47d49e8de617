/*
 * Shows the newest online rooms in a three-column grid. Pages load from "/Room/GetNewRoomOnline",
 * and the list reloads from page 1 on a swipe, on a repeating 120-second alarm broadcast, and on
 * resume after a long enough gap. Every load goes through loadData, which clears the shared list
 * only for page 1, appends the rooms that filterNewRooms keeps, and advances page to the next page
 * to fetch. The alarm and its RefreshReceiver are registered in onCreate and torn down in
 * onDestroy, which rebuilds a matching broadcast intent to cancel the alarm.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.listener.OnLoadMoreListener;
import com.zalveren.miaolive.util.JsonUtil;
import com.zalveren.miaolive.util.PreferenceHelper;
import com.zalveren.miaolive.model.Latest;
import com.zalveren.miaolive.model.LatestList;
import com.zalveren.miaolive.model.Response;
import com.zalveren.miaolive.net.ApiClient;
import com.zalveren.miaolive.net.ErrorHandler;
import com.zalveren.miaolive.net.ResponseCallback;
import com.zalveren.miaolive.ui.adapter.LatestAdapter;
import com.zalveren.miaolive.ui.view.LoadMoreRecyclerView;
import com.zalveren.miaolive.ui.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LatestFragment extends Fragment {

    private LoadMoreRecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private LatestAdapter adapter;
    private RefreshReceiver refreshReceiver;
    /**
     * Next page to request, not the last page loaded; loadData raises it only after a successful,
     * non-empty page.
     */
    private int page = 1;
    /**
     * Page count reported by the server; load-more stops fetching once page passes it.
     */
    private int totalPage = 1;
    /**
     * Backing list shared with the adapter by reference, so changes made here appear after
     * notifyDataSetChanged.
     */
    private List<Latest> latestList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        latestList = new ArrayList<>();
        // Both branches build the adapter over the list just created, so after onCreate the
        // adapter always wraps this fragment's latestList.
        if (savedInstanceState == null) {
            adapter = new LatestAdapter(latestList, getContext());
        }

        if (adapter == null) {
            adapter = new LatestAdapter(latestList, getContext());
        }

        if (getActivity() != null) {
            refreshReceiver = new RefreshReceiver();
            IntentFilter intentFilter = new IntentFilter("com.zalveren.miaolive.refresh");
            getActivity().registerReceiver(refreshReceiver, intentFilter);
            AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent("com.zalveren.miaolive.refresh");
            // Request code 0 and this action must match what onDestroy builds, or its cancel call
            // will not find this alarm.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            //定义闹钟每120秒执行一次
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), 120000L, pendingIntent);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_latest, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.latestRecyclerView);
        refreshLayout = view.findViewById(R.id.swipeLatestRefreshLayout);

        // GridLayoutManager extends LinearLayoutManager, which is what lets scrollToTop cast it.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(getActivity()));
        recyclerView.setAdapter(adapter);

        refreshLayout.setColorSchemeResources(R.color.color_primary);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe always restarts at page 1, so loadData clears the list before adding to
                // it.
                page = 1;
                refreshLayout.setRefreshing(true);
                loadData(page);
            }
        });

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onLoadMore() {
                // Example: with totalPage 3, loading page 3 sets page to 4, so the next call shows
                // the bottom toast instead of fetching.
                if (page > totalPage) {

                    Toast.makeText(getActivity(), R.string.already_bottom, Toast.LENGTH_SHORT).show();

                } else if (page <= totalPage) {
                    // Loading is set here, and both loadData callbacks clear it again.
                    LatestFragment.this.recyclerView.setLoading(true);
                    loadData(page);
                }
            }
        });

        loadData(page);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored time is compared with the wall clock, and 0 means it was never set, which
        // skips the reload. Example: stored 1,000,000 and now 1,130,000 gives 130,000 ms, which is
        // at least 120,000, so page 1 reloads.
        long lastEnterTime = PreferenceHelper.getLong(getActivity(), "enter_room_time", 0L);
        long currentTime = System.currentTimeMillis();
        if (lastEnterTime != 0 && currentTime - lastEnterTime >= 120000L) {
            page = 1;
            loadData(page);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checks refreshReceiver because onCreate only registers it when an activity is attached.
        if (getActivity() != null && refreshReceiver != null) {
            getActivity().unregisterReceiver(refreshReceiver);
            // 与设置闹钟时的Intent一致，才能取消该闹钟
            Intent intent = new Intent("com.zalveren.miaolive.refresh");
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * 加载分页数据
     *
     * @param page 页数
     */
    private void loadData(final int page) {
        // The parameter shadows the field, so the callback keeps the page it asked for and writes
        // the next one back through LatestFragment.this.page.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));

        ApiClient.getInstance().request(params, "/Room/GetNewRoomOnline", new ResponseCallback<Response>(new ErrorHandler()) {
            @Override
            public void onSuccess(Response response) {
                // Only code 100 is treated as data; any other code still falls through to stop the
                // spinners.
                if (response.getCode() == 100) {
                    if (page == 1) {
                        latestList.clear();
                    }
                    LatestList list = JsonUtil.fromJson(response.getData(), LatestList.class);
                    totalPage = list.getTotalPage();

                    // An empty page leaves page unchanged, so the next load-more asks for the same
                    // page again.
                    if (list.getList().size() != 0) {
                        latestList.addAll(filterNewRooms(list.getList()));
                        adapter.notifyDataSetChanged();
                        LatestFragment.this.page = page + 1;
                    }
                }
                // Reached for every successful response, whatever its code, so both indicators
                // stop.
                recyclerView.setLoading(false);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable error) {
                recyclerView.setLoading(false);
                refreshLayout.setRefreshing(false);
                // The indicators are cleared first, then the ErrorHandler given to the callback
                // receives the error.
                super.onError(error);
            }
        });
    }

    /**
     * 滑动到顶部
     */
    public void scrollToTop() {
        if (recyclerView != null) {
            // Jumping to item 3 first keeps the smooth scroll short: from item 40 it snaps to 3
            // and glides over only the last few items.
            if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() >= 3) {
                recyclerView.scrollToPosition(3);
            }
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * 对比老数据与新数据，筛出新数据
     *
     * @param rooms 从网络请求下来的新数据
     * @return 与老数据对比之后筛选出新数据
     */
    private List<Latest> filterNewRooms(List<Latest> rooms) {
        List<Latest> newRooms = new ArrayList<>();
        // With an empty list every fetched room is kept, as happens on a page 1 reload right after
        // the clear.
        if (latestList.size() != 0) {
            for (Latest room : rooms) {
                boolean isNew = false;
                // A fetched room is dropped once its userIdx equals that of any room already
                // listed; the cost grows with both list sizes.
                for (Latest oldRoom : latestList) {
                    if (room.getUserIdx() == oldRoom.getUserIdx()) {
                        isNew = true;
                    }
                }
                if (!isNew) {
                    newRooms.add(room);
                }
            }
            rooms = newRooms;
        }
        return rooms;
    }

    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other action is ignored; a match restarts from page 1 like a swipe refresh.
            if (intent.getAction().equals("com.zalveren.miaolive.refresh")) {
                page = 1;
                loadData(page);
            }
        }
    }
}
