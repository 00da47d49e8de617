/*
 * Shows the users the current user follows, filters them by typed text, toggles following per row,
 * and opens a row's live room or profile. loadFollowList runs on every onResume and every
 * pull-to-refresh, and its result replaces both fansList, which the adapter shows, and allFans,
 * the full copy that searches filter. Clearing the search box after a load fires the text watcher,
 * whose search redraws the adapter. Follow calls change the shared Fans objects in place.
 * searchDisposable lets a new search, a new load or onDestroy cancel a pending filter.
 */
package com.zalveren.miaolive.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.rxjava.rxlife.RxLife;
import com.tg.base.model.Anchor;
import com.tg.base.model.PageList;
import com.tg.base.net.exception.SessionExpiredException;
import com.tg.base.util.ToastUtils;
import com.zalveren.album.ItemClickListener;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.OnChildClickListener;
import com.zalveren.miaolive.callback.SimpleTextWatcher;
import com.zalveren.miaolive.databinding.MeFollowActivityBinding;
import com.zalveren.miaolive.manager.FollowManager;
import com.zalveren.miaolive.model.Fans;
import com.zalveren.miaolive.model.FollowCode;
import com.zalveren.miaolive.model.Online;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.adapter.MeFollowFansAdapter;
import com.zalveren.miaolive.ui.view.DividerItemDecoration;
import com.zalveren.miaolive.util.FormatUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我的关注界面
 */

public class MeFollowActivity extends BaseActivity implements ItemClickListener<Fans>, OnChildClickListener {
    private MeFollowActivityBinding binding;
    private MeFollowFansAdapter fansAdapter;
    /**
     * fansList is the list the adapter was built with and shows, and may be a filtered subset;
     * allFans always holds the last loaded list so every search starts from the full set. Both
     * hold the same Fans objects.
     */
    private List<Fans> fansList, allFans;
    /**
     * Handle of the running search filter, kept so the next search or load can cancel it before it
     * writes into fansList.
     */
    private Disposable searchDisposable;

    /**
     * Child click on a row: eachFans > 0 means the row is currently followed, so it asks for
     * confirmation before sending operation 2; otherwise it sends operation 1 at once.
     */
    @Override
    public void onClick(View view, int position) {
        // The position indexes fansList, the filtered list on screen, not allFans.
        Fans fans = fansList.get(position);
        if (fans.getEachFans() > 0) {
            Dialog dialog = new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.tip_unfollow))
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.confirm, (dialogInterface, which) -> unfollowFans(fans, dialogInterface, which))
                    .create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            updateFollowState(fans, 1);
        }
    }

    /**
     * The dialog and which arguments only match the positive-button callback shape and are not
     * read.
     */
    private void unfollowFans(Fans fans, DialogInterface dialog, int which) {
        updateFollowState(fans, 2);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (MeFollowActivityBinding) bindingInflate(R.layout.me_follow_activity);
        setTitle(R.string.me_goto_follow);
        // Starts as having data so the empty state does not flash before the first load; the
        // refresh spinner stays on until doFinally in loadFollowList clears it.
        binding.setHasData(true);
        binding.refreshLayout.setRefreshing(true);
        fansList = new ArrayList<>();
        allFans = new ArrayList<>();
        fansAdapter = new MeFollowFansAdapter(fansList);
        fansAdapter.setOnItemClickListener(this);
        fansAdapter.setOnChildClickListener(this);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        binding.recyclerView.setAdapter(fansAdapter);
        binding.refreshLayout.setColorSchemeResources(R.color.refresh_progress_1);
        binding.refreshLayout.setRecycleView(binding.recyclerView);
        // loadFollowList does not use the page number it receives, so each fetch reloads the whole
        // list.
        binding.refreshLayout.setOnFetchData(this::loadFollowList);
        // Every edit shows or hides the clear icon and runs a new filter over allFans.
        binding.etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                binding.ivClear.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
                searchFans(editable.toString());
            }
        });
        // Setting null text fires the watcher with an empty query, which puts the full list back
        // on screen.
        binding.ivClear.setOnClickListener((view) -> clearSearch(view));
    }

    private void clearSearch(View view) {
        binding.etSearch.setText(null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_live_push_setting, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending filter so its completion cannot write to the adapter after the
        // activity is gone.
        disposeQuietly(searchDisposable);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_setting) {
            startActivity(new Intent(this, LivePushSettingActivity.class));
        } else if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item, so the menu event is always consumed here.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so follows changed on other screens show up.
        loadFollowList(1);
    }

    private void disposeQuietly(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private void loadFollowList(int page) {
        // doFinally runs after both success and error, so the spinner always stops; RxLife.toMain
        // delivers on the main thread and ties the call to this activity's lifecycle.
        LiveApi.getFriendList()
                .doFinally(() -> hideRefreshing())
                .to(RxLife.toMain(this))
                .subscribe((pageList) -> showFollowList(pageList), (throwable) -> handleLoadError(throwable));
    }

    private void hideRefreshing() throws Throwable {
        binding.refreshLayout.setRefreshing(false);
    }

    private void showFollowList(PageList pageList) throws Throwable {
        // A search still running over the old allFans would otherwise replace the new list when it
        // completes.
        disposeQuietly(searchDisposable);
        List<Fans> list = pageList.getList();
        binding.setHasData(!list.isEmpty());
        fansList.clear();
        allFans.clear();
        fansList.addAll(list);
        allFans.addAll(list);
        // No notifyDataSetChanged is called here: clearing the text fires the watcher, whose empty
        // query matches every non-null id or name and redraws the adapter through
        // refreshSearchResult. It also drops any query typed before the load.
        binding.etSearch.setText(null);
        // The loaded list is also handed to the FollowManager singleton.
        FollowManager.getInstance().setFollowList(list);
    }

    /**
     * Only an expired session clears the shared follow list and shows the empty state; any other
     * error leaves the current rows on screen.
     */
    boolean handleLoadError(Throwable throwable) throws Exception {
        if (throwable instanceof SessionExpiredException) {
            FollowManager.getInstance().clearFollowList();
            binding.setHasData(false);
        }
        return false;
    }

    /**
     * Runs the filter on the computation scheduler, adds each match to result on the main thread,
     * and swaps fansList to result only on completion. Example: "123" is all digits, so a fan with
     * id 51234 matches; "ab" matches names containing "ab".
     */
    private void searchFans(String text) {
        // A fresh list per search, so a cancelled search never adds its matches to a later one.
        List<Fans> result = new ArrayList<>();
        disposeQuietly(searchDisposable);
        searchDisposable = Observable.fromIterable(allFans)
                // digits match the user id, anything else the anchor name
                .filter((fans) -> (FormatUtil.isAllDigits(text) ? String.valueOf(fans.getUserIdx()) : fans.getAnchorName()).contains(text))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> refreshSearchResult(result))
                .subscribe(result::add);
    }

    private void refreshSearchResult(List<Fans> result) throws Throwable {
        fansList.clear();
        fansList.addAll(result);
        fansAdapter.notifyDataSetChanged();
    }

    /**
     * Operation 1 follows and 2 unfollows, as the callers in onClick send them.
     */
    private void updateFollowState(Fans fans, int operation) {
        LiveApi.followUser(fans.getUserIdx(), operation)
                .to(RxLife.toMain(this))
                .subscribe((object) -> onFollowResult(operation, fans, object), (throwable) -> onFollowError(operation, throwable));
    }

    /**
     * Only a follow shows a success toast. Setting eachFans on the same object held by allFans
     * keeps the new state through later searches.
     */
    private void onFollowResult(int operation, Fans fans, FollowCode object) throws Throwable {
        if (operation == 1) {
            ToastUtils.showStringRes(R.string.success);
        }
        fans.setEachFans(operation == 1 ? 1 : 0);
        fansAdapter.notifyDataSetChanged();
    }

    /**
     * Failures are reported only for follows; unfollow failures are silent.
     */
    static boolean onFollowError(int operation, Throwable throwable) throws Exception {
        if (operation == 1) {
            return ToastUtils.showStringRes(R.string.live_request_failed);
        }
        return false;
    }

    /**
     * Opens the user's profile when the room info can't be loaded.
     */
    boolean onOpenUserCenterFailed(int userIdx, Throwable throwable) throws Exception {
        getMActivity().startActivity(UserCenterActivity.getIntent(getMActivity(), userIdx));
        return true;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, Fans data, int position) {
        // States 7 and 8 first look up the user's online room; every other state opens the profile
        // directly.
        int myState = data.getMyState();
        switch (myState) {
            case 7:
            case 8:
                openFanRoom(data.getUserIdx(), data);
                break;
            default:
                startActivity(UserCenterActivity.getIntent(this, data.getUserIdx()));
                break;
        }
    }

    private void openFanRoom(int userIdx, Fans data) {
        // A successful lookup opens the room, and any error falls back to the profile page.
        addDisposable(LiveApi.getOnlineInfoByUser(userIdx).subscribe(online -> enterRoom(data, online), (throwable) -> onOpenUserCenterFailed(userIdx, throwable)));
    }

    /**
     * Room types 1 and 2 take the name and picture from the list row, while type 0 builds an
     * Anchor from the lookup's stream, room, user and server fields.
     */
    private void enterRoom(Fans data, Online online) throws Throwable {
        Intent intent = null;
        switch (online.getRoomType()) {
            case 1:
                intent = RoomActivity.getIntent(getMActivity(), online.getRoomId(), online.getServerId(),
                        data.getAnchorName(), data.getSmallPic());
                break;
            case 0:
                Anchor anchor = new Anchor();
                anchor.setFlv(online.getFlv());
                anchor.setRoomId(online.getRoomId());
                anchor.setUserIdx(online.getUserIdx());
                anchor.setServerId(online.getServerId());
                intent = RoomActivity.getIntent(getMActivity(), anchor);
                break;
            case 2:
                intent = RoomActivity.getVoiceIntent(getMActivity(), online.getRoomId(), online.getServerId(),
                        data.getAnchorName(), data.getSmallPic(), online.getUserIdx());
                break;
        }

        // Room types other than 0, 1 and 2 leave intent null, and nothing opens.
        if (intent != null) {
            getMActivity().startActivity(intent);
        }
    }
}
