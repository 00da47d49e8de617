/*
 * Shows a paged ranking for one room, whose id comes from the launching intent's "roomid" extra.
 * Pages come from ApiClient.getRoomRank. Pull-to-refresh sets page back to 1 and replaces the
 * list, while reaching the end of the list requests the current page and appends it. page holds
 * the next page to fetch and advances only after a non-empty successful response. A receiver
 * registered for "exit_room_back_action" closes the screen, and onDestroy unregisters it.
 */
package com.zalveren.miaolive.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.listener.OnLoadMoreListener;
import com.zalveren.miaolive.model.Rank;
import com.zalveren.miaolive.model.Response;
import com.zalveren.miaolive.net.ApiClient;
import com.zalveren.miaolive.net.ErrorHandler;
import com.zalveren.miaolive.net.ResponseCallback;
import com.zalveren.miaolive.ui.adapter.RoomRankAdapter;
import com.zalveren.miaolive.ui.view.ListDividerDecoration;
import com.zalveren.miaolive.ui.view.LoadMoreRecyclerView;
import com.zalveren.miaolive.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class RoomRankActivity extends BaseActivity {

    private LoadMoreRecyclerView rankList;
    private RoomRankAdapter adapter;

    private SwipeRefreshLayout refreshLayout;

    private int roomId;
    private List<Rank> rankData;

    /**
     * This is the next page to request. It starts at 1 and only incrementPage raises it.
     */
    private int page = 1;

    private RoomExitBroadCasterReceiver exitReceiver;

    @Override
    public String getTitleText() {
        return getString(R.string.room_rank);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_room_rank);
        // initData must run before the adapter is built, because it creates the rankData list the
        // adapter holds.
        initData();
        rankList = findViewById(R.id.rankRecyclerView);
        refreshLayout = findViewById(R.id.swipeRankRefreshLayout);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rankList.setLayoutManager(layoutManager);
        rankList.addItemDecoration(new ListDividerDecoration(this, layoutManager.getOrientation()));
        adapter = new RoomRankAdapter(getSupportFragmentManager(), rankData);
        rankList.setAdapter(adapter);

        refreshLayout.setColorSchemeResources(R.color.color_primary);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                refreshLayout.setRefreshing(true);
                loadRank(page);
            }
        });
        rankList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                rankList.setLoading(true);
                // There is no end-of-data check here; an empty response leaves page unchanged, so
                // the next load-more asks for the same page again.
                loadRank(page);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });

        loadRank(page);

        exitReceiver = new RoomExitBroadCasterReceiver();
        IntentFilter intentFilter = new IntentFilter("exit_room_back_action");
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        registerReceiver(exitReceiver, intentFilter);
    }

    private void initData() {
        rankData = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        // Bundle.getInt returns 0 when the "roomid" extra is absent.
        roomId = bundle.getInt("roomid");
    }

    /**
     * The page argument is captured by the callback and decides whether the results replace the
     * list or are appended to it.
     */
    private void loadRank(final int page) {

        ApiClient.getInstance().getRoomRank(roomId, page, new ResponseCallback<Response>(new ErrorHandler()) {
            @Override
            public void onSuccess(Response response) {
                if (100 == response.getCode()) {
                    List<Rank> rankList = JsonUtil.parseArray(response.getData(), Rank[].class);
                    if (rankList.size() != 0) {
                        // A page-1 response replaces the list. For example, a refresh that returns
                        // 20 rows clears the list, adds the 20 rows and moves page to 2.
                        if (page == 1) {
                            rankData.clear();
                        }
                        rankData.addAll(rankList);
                        adapter.notifyDataSetChanged();
                        incrementPage();
                    }
                }
                // The load-more and refresh spinners are cleared on every success path, including
                // non-100 codes and empty lists.
                rankList.setLoading(false);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                // The spinners are also stopped on failure before the ErrorHandler in super
                // handles the error.
                rankList.setLoading(false);
                refreshLayout.setRefreshing(false);
                super.onError(e);
            }
        });
    }

    private void incrementPage() {
        page = page + 1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(exitReceiver);
    }

    public class RoomExitBroadCasterReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any matching broadcast closes this screen; the intent's contents are not read.
            finish();
        }
    }
}
