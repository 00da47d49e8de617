/*
 * Lists the user's fans-group medals and lets the user choose which one to wear, or turn medal
 * display off with a switch. Each request's outcome is read in its error callback, where
 * parseStatus turns a numeric error message into a status code; the success callbacks do nothing.
 * At start the switch state is read first, then the switch is set and the medals are loaded.
 * Toggling the switch and wearing a medal both go back to the server, then redraw or reload the
 * list from the returned status. medalStatus is the shared state: at 1 it checks the switch, goes
 * to the adapter as its hide state, and blocks item clicks.
 */
package com.zalveren.miaolive.ui.fansgroup;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.ui.activity.TitleConfig;
import com.rxjava.rxlife.RxLife;
import com.tg.base.util.ToastUtils;
import com.zalveren.album.ItemClickListener;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.ActivityFansMedalBinding;
import com.zalveren.miaolive.model.FansGroupBean;
import com.zalveren.miaolive.model.FansGroupList;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.BaseActivity;
import com.zalveren.miaolive.ui.adapter.FansMedalAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 粉丝牌
 */
public class FansMedalActivity extends BaseActivity implements ItemClickListener<FansGroupBean> {

    private ActivityFansMedalBinding binding;

    private FansMedalAdapter adapter;
    /**
     * The adapter was built on this same list, so the list is cleared and refilled in place rather
     * than replaced.
     */
    private List<FansGroupBean> beans;

    /**
     * Set from the server's status code and starts at 0. A value of 1 means the switch is on.
     */
    private int medalStatus;

    @Override
    protected TitleConfig initTitle() {
        return new TitleConfig(R.string.medal_title);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityFansMedalBinding) bindingInflate(R.layout.activity_fans_medal);

        initView();
        loadMedalStatus();
    }

    private void loadMedalStatus() {
        addDisposable(LiveApi.getFansGroupSwitchState(User.get().getIdx())
                .to(RxLife.toMain(this))
                .subscribe(integerResponse -> {

                }, FansMedalActivity.this::onMedalStatusError));
    }

    private void loadFansGroups() {
        addDisposable(LiveApi.getMyFansGroupMedals(User.get().getIdx())
                .to(RxLife.toMain(this))
                .subscribe(FansMedalActivity.this::onFansGroupsLoaded, FansMedalActivity::ignoreError));
    }

    private void onMedalStatusError(Throwable error) throws Throwable {
        // The current value is the fallback, so a non-numeric message keeps medalStatus as it was
        // (0 on the first load), and the list is still loaded.
        medalStatus = parseStatus(error, medalStatus);
        binding.switchMedal.setChecked(medalStatus == 1);
        loadFansGroups();
    }

    private void initView() {
        beans = new ArrayList<>();
        adapter = new FansMedalAdapter(beans);
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        binding.switchMedal.setOnClickListener(this::onWearClick);
    }

    private void onFansGroupsLoaded(FansGroupList list) throws Throwable {
        // A null response or a null list leaves the current rows untouched.
        if (list == null || list.getList() == null) return;
        FansMedalActivity.this.beans.clear();
        FansMedalActivity.this.beans.addAll(list.getList());
        // The hide state is passed again on each load so the rows match the switch.
        adapter.setHideState(medalStatus);
        adapter.notifyDataSetChanged();
    }

    /**
     * 粉丝牌佩戴状态切换
     */
    private void onWearClick(View view) {
        requestMedalToggle();
    }

    private void requestMedalToggle() {
        LiveApi.switchFansGroupMedal(User.get().getIdx())
                .to(RxLife.toMain(this))
                .subscribe(integerResponse -> {

                }, this::onMedalToggleResult);
    }

    private void onMedalToggleResult(Throwable error) throws Throwable {
        // Example: the message "1" turns the switch on and redraws the rows with hide state 1. "0"
        // turns it off and, if any medal exists, wears the first one. Anything else, including a
        // non-numeric message that falls back to -1, shows the failure toast.
        int status = parseStatus(error, -1);
        if (status == 0 || status == 1) {
            medalStatus = status;
            binding.switchMedal.setChecked(medalStatus == 1);

            if (medalStatus == 1) {
                adapter.setHideState(status);
                adapter.notifyDataSetChanged();
            } else {
                if (beans.size() > 0) {
                    wearMedal(beans.get(0).getAnchoridx());
                }
            }
        } else {
            ToastUtils.showStringRes(R.string.op_failed);
        }
    }

    @Override
    public void onItemClick(ViewGroup adapter, View view, FansGroupBean bean, int position) {
        // While the switch is on (status 1), taps on medals do nothing.
        if (medalStatus == 1) {
            return;
        }
        // A medal that is already worn is not requested again; a tip is shown instead.
        if (beans.get(position).getIswear() == 1) {
            ToastUtils.showStringRes(R.string.fans_group_wear_tips);
            return;
        }
        wearMedal(beans.get(position).getAnchoridx());
    }

    private void wearMedal(int anchorIdx) {
        addDisposable(LiveApi.setFansGroupMedal(User.get().getIdx(), anchorIdx)
                .to(RxLife.toMain(this))
                .subscribe(wearBean -> {

                }, FansMedalActivity.this::onWearFailed));
    }

    private void onWearFailed(Throwable error) throws Throwable {
        int status = parseStatus(error, -1);
        // Status 100 reloads the medal list. Any other value, including a non-numeric message,
        // shows the error text.
        if (status == 100) {
            loadFansGroups();
        } else {
            ToastUtils.showText(error.getMessage());
        }
    }

    /**
     * Reads the error's localized message as a decimal integer. A null or non-numeric message
     * makes Integer.parseInt throw NumberFormatException, and the fallback is returned instead.
     */
    private static int parseStatus(Throwable error, int fallback) {
        try {
            return Integer.parseInt(error.getLocalizedMessage());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // Errors of the medal list request are ignored.
    static boolean ignoreError(Throwable error) throws Exception {
        return false;
    }
}
