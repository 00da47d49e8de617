/*
 * Bottom-sheet dialog for a live room's PK feature that lists online anchors to invite, or toggles
 * random PK matching. onCreate reads the current PK state into inPk. onViewCreated then builds the
 * grid and fetches the anchor list when not in PK, and onStart sizes the window to 90dp or 300dp
 * by that state. Tapping an anchor opens a confirm dialog whose callback can send a socket invite,
 * while the random-PK button sends a socket message instead. PkVoiceState events then flip inPk,
 * relabel the button, show or hide the list, resize the window in place, and load the list once if
 * it was never fetched.
 */
package com.zalveren.miaolive.ui.fragment;

import com.zalveren.miaolive.R;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.rxjava.rxlife.RxLife;
import com.tg.base.util.ParserFactory;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.databinding.PkFollowAnchorLayoutBinding;
import com.zalveren.miaolive.model.PkFollowAnchor;
import com.zalveren.miaolive.model.PkVoiceState;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.RandomPkJoin;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.report.AdClickReporter;
import com.zalveren.miaolive.ui.adapter.PkFollowAnchorAdapter;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.CommonUtil;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.DomainConfig;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 随机PK和发起PK
 */
public class PkFollowAnchorDialogFragment extends BaseDialogFragment implements PkFollowAnchorAdapter.OnAnchorClickListener {

    private PkFollowAnchorLayoutBinding binding;
    /**
     * Backing list shared with the adapter; it is refilled in place so the adapter sees the new
     * rows after notifyDataSetChanged.
     */
    private List<PkFollowAnchor> anchors;
    private PkFollowAnchorAdapter adapter;
    private ConfirmDialogFragment confirmDialog;
    /**
     * True while a PK is running; set from User.pkChange in onCreate and from PkVoiceState events,
     * and drives the button label, list visibility and window height.
     */
    private boolean inPk;
    // PK在线主播列表是否拉取过
    private boolean loaded;
    /**
     * Captured in onStart and reused by the PkVoiceState handler to resize the dialog without
     * fetching its attributes again.
     */
    private Window window;
    private WindowManager.LayoutParams layoutParams;

    public static PkFollowAnchorDialogFragment newInstance() {
        return new PkFollowAnchorDialogFragment();
    }

    /**
     * Requests the PK online list with type 1 for a random pick or 0 for the full list. Results
     * reach onAnchorsLoaded or handleLoadError on the main thread, and RxLife ties the request to
     * this fragment's lifecycle.
     */
    private void loadOnlineAnchors(boolean isRandom) {
        ParserFactory.get(DomainConfig.getBroadUrl("/Fans/PKOnlineList"))
                .add("type", isRandom ? 1 : 0)
                .add("useridx", User.get().getIdx())
                .asList(PkFollowAnchor.class)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.toMain(this))
                .subscribe(anchors -> onAnchorsLoaded(isRandom, anchors),
                        throwable -> handleLoadError(isRandom, throwable));
    }

    /**
     * Needs binding from onCreateView and inPk from onCreate; the grid shows four anchors per row.
     */
    private void setupViews() {
        anchors = new ArrayList<>();
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new PkFollowAnchorAdapter(getActivity(), anchors);
        binding.recyclerView.setAdapter(adapter);
        adapter.setListener(this);

        binding.tvRandomPk.setText(inPk ? R.string.pk_random_cancel : R.string.pk_random_match);
        binding.anchorLayout.setVisibility(inPk ? View.GONE : View.VISIBLE);
        // 加载在线主播
        if (!inPk) {
            loadOnlineAnchors(false);
        }
    }

    /**
     * Random results are never shown: the random-join flag is cleared and one anchor is invited at
     * once. Full results replace the grid contents and hide the empty view.
     */
    private void onAnchorsLoaded(boolean isRandom, List<PkFollowAnchor> loadedAnchors) throws Throwable {
        // Skips all updates once the fragment is no longer attached to an activity.
        if (getActivity() == null) {
            return;
        }
        if (isRandom) {
            AppHolder.getInstance().setClickPkRandomJoin(false);
            inviteRandomAnchor(loadedAnchors);
            return;
        }

        anchors.clear();
        binding.emptyView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        anchors.addAll(loadedAnchors);
        adapter.notifyDataSetChanged();
        // Marks the list as fetched so a later PkVoiceState event does not load it again.
        loaded = true;
    }

    /**
     * 处理在线主播加载失败
     *
     * @param isRandom 是否是随机PK邀请
     */
    private boolean handleLoadError(boolean isRandom, Throwable throwable) throws Exception {
        // In random mode no list is on screen, so only the random-join flag is cleared; otherwise
        // the empty view replaces the grid.
        if (isRandom) {
            AppHolder.getInstance().setClickPkRandomJoin(false);
            return false;
        }

        binding.emptyView.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
        return false;
    }


    private void inviteRandomAnchor(List<PkFollowAnchor> anchors) {
        if (CommonUtil.isListEmpty(anchors)) {
            return;
        }

        // Math.random() is in [0, 1), so the floored product is always a valid index: with 5
        // anchors and 0.93 it gives 4.65, cast to 4.
        int index = (int) (Math.random() * anchors.size());
        PkFollowAnchor anchor = anchors.get(index);
        if (anchor == null) {
            return;
        }

        BaseSocket.getInstance().pkInvite(
                anchor.getUserIdx(),
                anchor.getRoomId(),
                anchor.getAnchorName(),
                "",
                "",
                anchor.getSmallPic(),
                anchor.getServerId());
        // Closes the sheet after inviting; dismissAllowingStateLoss avoids a state-loss exception
        // if the host state is already saved.
        dismissAllowingStateLoss();
    }

    /**
     * Builds a confirm dialog whose message names the tapped anchor and shows it through the child
     * fragment manager, so it belongs to this dialog.
     */
    @Override
    public void onAnchorClick(PkFollowAnchor anchor) {
        // 确认邀请PK
        confirmDialog = ConfirmDialogFragment.newInstance(getString(R.string.pk_invite_message, anchor.getAnchorName()),
                getString(R.string.pk_invite_cancel), getString(R.string.pk_invite_confirm));
        confirmDialog.setListener(new ConfirmDialogFragment.ConfirmListener() {
            @Override
            public void onPositiveClick() {
                dismissAllowingStateLoss();
            }

            @Override
            public void onNegativeClick() {
                // This callback is the path that sends the invite, with the same argument order as
                // inviteRandomAnchor.
                BaseSocket.getInstance().pkInvite(
                        anchor.getUserIdx(),
                        anchor.getRoomId(),
                        anchor.getAnchorName(),
                        "",
                        "",
                        anchor.getSmallPic(),
                        anchor.getServerId());
                confirmDialog = null;
                dismissAllowingStateLoss();
            }
        });
        confirmDialog.showIfAbsent(getChildFragmentManager());
    }

    /**
     * Drops rapid repeat taps. For the random-PK button it reports the click, then sends socket
     * message 1092 with the user index and 1 when not in PK or 0 when in PK; inPk is not changed
     * here but waits for a PkVoiceState event.
     */
    public void onClick(View view) {
        if (ClickThrottle.isRapidClick()) {
            return;
        }

        if (view.getId() == R.id.tvRandomPk) {
            // 开启/关闭随机PK
            AdClickReporter.reportRandomPk();

            MobclickAgent.onEvent(getActivity(), "room_randomPK_click");
            int open = !inPk ? 1 : 0;
            BaseSocket.getInstance().sendMsg(1092, Integer.valueOf(User.get().getIdx()), Integer.valueOf(open));

        }
    }

    /**
     * inPk must be read before any view exists, since setupViews and onStart both depend on it;
     * registering for EventBus here lets the onEvent handlers receive events.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
        inPk = User.get().pkChange == 1;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.pk_follow_anchor_layout, container, false);
        binding.setOnClick(this::onClick);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RandomPkJoin event) {
        onResume();
    }

    /**
     * Docks the dialog at the bottom at full width, 90dp high during PK when the anchor layout is
     * hidden and 300dp otherwise. It returns early without a dialog or window, leaving window and
     * layoutParams unset.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        window = dialog.getWindow();
        if (window == null) {
            return;
        }
        layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.windowAnimations = R.style.PkPunishDialogAnim;
        layoutParams.height = DensityUtil.dp2px(inPk ? 90.0F : 300.0F);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        setupViews();
    }

    /**
     * Applies a PK state change, where status 1 means in PK and also shows a toast. The list loads
     * here only if it was never fetched and PK is not running, and the window is resized with the
     * fields captured in onStart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PkVoiceState event) {
        inPk = event.getStatus() == 1;
        binding.tvRandomPk.setText(inPk ? R.string.pk_random_cancel : R.string.pk_random_match);
        if (inPk) {
            ToastUtils.showStringRes(R.string.pk_started_toast);
        }
        binding.anchorLayout.setVisibility(inPk ? View.GONE : View.VISIBLE);
        if (!loaded && !inPk) {
            loadOnlineAnchors(false);
        }
        layoutParams.height = DensityUtil.dp2px(inPk ? 90.0F : 300.0F);
        window.setAttributes(layoutParams);
    }
}
