package com.zalveren.miaolive.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ui.activity.TitleConfig;
import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.PkContributionAllUser;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.adapter.PkContriDetailAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The contributors of a PK, both anchors' sides row by row, with pull to refresh. Opened from
 * the PK bar of a live room (PkLayout's request) with the viewer's side ("user_idx"), the
 * opponent ("opponent_idx") and the PK's order id ("pk_id").
 */
public class PkUserContributionActivity extends BaseActivity {

    public static final String EXTRA_USER_IDX = "user_idx";
    public static final String EXTRA_OPPONENT_IDX = "opponent_idx";
    public static final String EXTRA_PK_ID = "pk_id";

    private final List<PkContributionAllUser> rows = new ArrayList<>();
    private PkContriDetailAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private long pkId;

    public static void startActivity(Activity activity, int userIdx, int opponentIdx, long pkId) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, PkUserContributionActivity.class);
        intent.putExtra(EXTRA_USER_IDX, userIdx);
        intent.putExtra(EXTRA_OPPONENT_IDX, opponentIdx);
        intent.putExtra(EXTRA_PK_ID, pkId);
        activity.startActivity(intent);
    }

    /**
     * A failed load leaves the list as it is; nothing is shown to the user.
     */
    static boolean ignoreError(Throwable throwable) {
        return true;
    }

    @Override
    protected TitleConfig initTitle() {
        return new TitleConfig(R.string.pk_contribution);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pkId = getIntent().getLongExtra(EXTRA_PK_ID, 0);

        swipeRefreshLayout = new SwipeRefreshLayout(this);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PkContriDetailAdapter(this, rows);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.addView(recyclerView);
        swipeRefreshLayout.setOnRefreshListener(this::load);
        setContentView(swipeRefreshLayout);
        load();
    }

    private void load() {
        LiveApi.getPkContribution(pkId)
                .doFinally(() -> swipeRefreshLayout.setRefreshing(false))
                .to(RxLife.toMain(this))
                .subscribe(this::showRows, PkUserContributionErrorHandler.instance);
    }

    private void showRows(List<PkContributionAllUser> list) {
        rows.clear();
        if (list != null) {
            rows.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }
}
