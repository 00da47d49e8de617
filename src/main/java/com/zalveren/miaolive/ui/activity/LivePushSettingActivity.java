package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.activity.TitleConfig;
import com.rxjava.rxlife.RxLife;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.ActivityLivePushSettingBinding;
import com.zalveren.miaolive.model.AnchorPush;
import com.zalveren.miaolive.model.PageFollowPushList;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.adapter.FollowPushAnchorAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Live notifications of the followed anchors (opened from MeFollowActivity's setting action):
 * one switch per anchor, saved at once with /Fans/SetFollowPush. The switches can only be used
 * while the app may post notifications. Pages load as the list scrolls to its end.
 */
public class LivePushSettingActivity extends BaseActivity {

    private final List<AnchorPush> anchors = new ArrayList<>();
    private FollowPushAnchorAdapter adapter;
    private int page;
    private int totalPage = 1;
    private boolean loading;

    @Override
    protected TitleConfig initTitle() {
        return new TitleConfig(R.string.live_push_setting);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLivePushSettingBinding binding = bindingInflate(R.layout.activity_live_push_setting);
        setTitle(R.string.live_push_setting);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FollowPushAnchorAdapter(anchors);
        adapter.setPushListener(this::onPushCheck);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (!rv.canScrollVertically(1)) {
                    loadNextPage();
                }
            }
        });
        ((ViewGroup) binding.getRoot()).addView(recyclerView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadNextPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user may have allowed notifications in the system settings meanwhile.
        adapter.setPushEnabled(NotificationManagerCompat.from(this).areNotificationsEnabled());
        adapter.notifyDataSetChanged();
    }

    private void loadNextPage() {
        if (loading || page >= totalPage) {
            return;
        }
        loading = true;
        addDisposable(LiveApi.getFollowPushList(page + 1)
                .to(RxLife.toMain(this))
                .subscribe(pageList -> {
                    showPage(pageList);
                    loading = false;
                }, throwable -> {
                    loading = false;
                    ToastUtils.showText(throwable.getMessage());
                }));
    }

    private void showPage(PageFollowPushList pageList) {
        page = pageList.getPage() > 0 ? pageList.getPage() : page + 1;
        totalPage = pageList.getTotalPage();
        if (pageList.getList() != null) {
            int start = anchors.size();
            anchors.addAll(pageList.getList());
            adapter.notifyItemRangeInserted(start, pageList.getList().size());
        }
    }

    private void onPushCheck(AnchorPush anchor, int status) {
        addDisposable(LiveApi.setFollowPushAnchor(anchor.getUseridx(), status)
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                }, throwable -> ToastUtils.showText(throwable.getMessage())));
    }
}
