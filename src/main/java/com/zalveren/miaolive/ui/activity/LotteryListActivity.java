/*
 * Shows the user's current lottery draws in two sections: one station draw with a running
 * countdown, and a list of room draws. Each onResume, and each sticky LotteryCount event, calls
 * loadStation, which starts the room request and then the station request. Both answers arrive on
 * the main thread, and either may come first. showStation and showRooms share the binding's
 * hasLottery flag: each sets it when its own section has data, but clears it only when the other
 * section is not on screen. Tapping a room fetches its online data and opens RoomActivity with it.
 */
package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.LotteryListBinding;
import com.zalveren.miaolive.model.Anchor;
import com.zalveren.miaolive.model.LotteryCount;
import com.zalveren.miaolive.model.LotteryRoomModel;
import com.zalveren.miaolive.model.LotteryStationModel;
import com.zalveren.miaolive.model.Online;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.RoomApi;
import com.zalveren.miaolive.net.callback.DefaultObserver;
import com.zalveren.miaolive.util.AmountFormatter;
import com.zalveren.miaolive.util.CountDownHelper;
import com.zalveren.miaolive.util.ImageLoader;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.miaolive.util.UrlUtil;

import httpsender.wrapper.d.r;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LotteryListActivity extends BaseActivity {

    LotteryListBinding mBinding;
    /**
     * Drives the station countdown started by showStation. Each tick with run true redraws the
     * remaining time. A call with run false removes the station section, and also clears
     * hasLottery when the room section is not shown.
     */
    CountDownHelper countDown = new CountDownHelper() {

        @Override
        public void onCountDown(boolean run, long total) {
            super.onCountDown(run, total);

            // total is whole seconds, shown as minutes then seconds: 125 s gives "02分05秒". The
            // span indexes below depend on this layout.
            if (run) {
                String time = String.format("%02d分%02d秒", total / 60, total % 60);
                if (mBinding != null) {
                    SpannableString text = new SpannableString(time);
                    // For "02分05秒" this span covers indexes 0–1, the minute digits. The next span
                    // runs from 3 up to length - 1, so indexes 3–4, the seconds digits. Only the
                    // numbers are drawn 1.8 times larger, not the unit characters.
                    text.setSpan(new RelativeSizeSpan(1.8f), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    text.setSpan(new RelativeSizeSpan(1.8f), 3, time.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mBinding.tvCountdown.setText(text);
                }
            } else {
                mBinding.layoutStation.setVisibility(View.GONE);
                if (!mBinding.layoutRoom.isShown()) {
                    mBinding.setHasLottery(false);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mBinding = (LotteryListBinding) bindingInflate(R.layout.lottery_list);
        // If a LotteryCount was posted sticky earlier, registering delivers it to onEvent during
        // this call, so data loads here and again in onResume.
        EventBus.getDefault().register(this);
        setTitle(getString(R.string.title_lottery_list));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen refetches both sections and rebuilds the room list.
        loadStation();
    }

    private void loadStation() {
        // The room request goes out first, but the two requests are independent, so either result
        // may be shown first; the hasLottery checks in both show methods allow for either order.
        loadRooms();
        // A failed station request is replaced by a LotteryStationModel built with true, so
        // showStation still runs with that model instead of the subscription ending in an error.
        r.a(UrlUtil.getUrl("/Prize/GetDrawingPrizeStation"))
                .a("useridx", User.get().getIdx())
                .d(LotteryStationModel.class)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new DefaultObserver<>(new LotteryStationModel(true)))
                .subscribe(this::onStationLoaded);
    }

    private void onStationLoaded(LotteryStationModel model) {
        showStation(model);
    }

    private void loadRooms() {
        // On failure the list becomes empty, which showRooms treats the same as having no room
        // draws.
        r.a(UrlUtil.getUrl("/Prize/GetDrawingPrizeRoom"))
                .a("useridx", User.get().getIdx())
                .b(LotteryRoomModel.class)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new DefaultObserver<>(new ArrayList<>()))
                .subscribe(this::onRoomsLoaded);
    }

    private void onRoomsLoaded(List<LotteryRoomModel> list) {
        showRooms(list);
    }

    /**
     * The first branch decides visibility. An absent or error model hides the station section.
     * Otherwise the section is shown, the countdown restarts, and the reward line is filled. The
     * switch then sets the condition text according to getCondition(); values other than 1, 2 and
     * 3 leave the text as it was.
     */
    private void showStation(LotteryStationModel model) {
        if (model == null || model.isError()) {
            if (!mBinding.layoutRoom.isShown()) {
                mBinding.setHasLottery(false);
            }
            mBinding.layoutStation.setVisibility(View.GONE);
        } else {
            mBinding.setHasLottery(true);
            mBinding.layoutStation.setVisibility(View.VISIBLE);
            // getCountdown() is in seconds: 90 becomes 90000 ms, counted down in 1000 ms steps.
            countDown.start(model.getCountdown() * 1000L, 1000L);
            mBinding.tvLotteryName.setText(model.getLotName());
            // Reward type 1 uses the coin unit string; every other value uses the rmb_money
            // string.
            String rewardUnit = model.getRewardType() == 1 ?
                    getResources().getString(R.string.coin) : getResources().getString(R.string.rmb_money);
            // getRewardAmount() must hold a whole number, since Long.parseLong throws on anything
            // else. The line reads amount, unit, "x", count, then 份; for example, formatted amount
            // A, unit U and count 3 give "AUx3份".
            String reward = AmountFormatter.format(this, Long.parseLong(model.getRewardAmount()));
            mBinding.tvReward.setText(String.format("%s%sx%s份", reward, rewardUnit, model.getRewardCount()));
            mBinding.tvCondition.setText(String.format("公聊发言：%s", model.getChatContent()));
        }
        switch (model.getCondition()) {
            case 1:
                mBinding.tvCondition.setText(String.format("公聊发言：%s", model.getChatContent()));
                break;
            case 2:
                // Sub-condition 2 shows the gift name and the required number, as in name*5. Any
                // other sub-condition shows the gift name with the fixed 500-times prize wording.
                if (model.getSubCondition() == 2) {
                    mBinding.tvCondition.setText(String.format("送礼：%s*%s", model.getGiftName(), model.getGiftNum()));
                } else {
                    mBinding.tvCondition.setText(String.format("送礼：%s中500倍以上大奖", model.getGiftName()));
                }
                break;
            case 3:
                mBinding.tvCondition.setText("充值：喵币");
                break;
        }
    }

    /**
     * An empty list hides the room section, and clears hasLottery only when the station section is
     * not on screen. A non-empty list shows the section and builds a fresh adapter.
     */
    private void showRooms(List<LotteryRoomModel> list) {
        if (list.size() > 0) {
            mBinding.layoutRoom.setVisibility(View.VISIBLE);
            mBinding.setHasLottery(true);
            setupRoomList(list);
        } else {
            if (!mBinding.layoutStation.isShown()) {
                mBinding.setHasLottery(false);
            }
            mBinding.layoutRoom.setVisibility(View.GONE);
        }
    }

    private void setupRoomList(List<LotteryRoomModel> list) {
        // A new layout manager and adapter are set on every load, so the list mirrors the latest
        // response instead of being updated in place.
        mBinding.rvRoom.setLayoutManager(new LinearLayoutManager(this));
        LotteryListAdapter adapter = new LotteryListAdapter(list);
        // Each row's click goes straight to this listener, so it is set before the adapter is
        // attached and any row is bound.
        adapter.setItemClickListener(this::onRoomSelected);
        mBinding.rvRoom.setAdapter(adapter);
    }

    private void onRoomSelected(LotteryRoomModel model) {
        // The room's user idx is passed as getOnline's first argument and its room id as the
        // second.
        enterRoom(model.getUseridx(), model.getRoomid());
    }

    private void enterRoom(int anchorIdx, int adminIdx) {
        // The subscription is tied to this activity's lifecycle through RxLife.
        RoomApi.getOnline(anchorIdx, adminIdx)
                .as(RxLife.<Online>as(this))
                .subscribe(this::openRoom, LotteryListActivity::onEnterRoomError);
    }

    /**
     * Copies the flv value, room id, user idx and server id from the online reply into a new
     * Anchor, then opens RoomActivity with it.
     */
    private void openRoom(Online online) {
        Anchor anchor = new Anchor();
        anchor.setFlv(online.getFlv());
        anchor.setRoomId(online.getRoomId());
        anchor.setUserIdx(online.getUserIdx());
        anchor.setServerId(online.getServerId());
        startActivity(RoomActivity.getIntent(this, anchor));
    }

    /**
     * The error's localized message is read as a numeric code, and only 106 shows the offline
     * toast. Other numbers stay silent. A null or non-numeric message makes parseInt throw
     * NumberFormatException, which is caught below.
     */
    private static void onEnterRoomError(Throwable throwable) {
        String errCode = throwable.getLocalizedMessage();
        try {
            if (Integer.parseInt(errCode) == 106) {
                ToastUtil.show("主播已下线，无法进入房间");
            }
        } catch (NumberFormatException e) {
            // 错误信息不是数字错误码，不提示
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops holding this activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The event's contents are not read; it only triggers a reload of both sections.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(LotteryCount getDrawingPrize) {
        // 收到抽奖数量事件后刷新数据
        loadStation();
    }

    /**
     * Binds one row per room draw from the list it was given, keeping that list as passed; row
     * clicks go through itemClickListener.
     */
    private class LotteryListAdapter extends RecyclerView.Adapter {

        private List<LotteryRoomModel> rooms;
        OnItemClickListener itemClickListener;

        public LotteryListAdapter(List<LotteryRoomModel> list) {
            rooms = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_lottery_list, viewGroup, false));
        }

        public void setItemClickListener(OnItemClickListener clickListener) {
            itemClickListener = clickListener;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            LotteryRoomModel model = rooms.get(position);
            itemViewHolder.nameView.setText(model.getLotName());
            ImageLoader.load(model.getSmallPic(), itemViewHolder.avatarView);
            // Join status 1 shows the enabled joined label; every other value shows the disabled
            // not-joined label.
            if (model.getJoinStatus() == 1) {
                itemViewHolder.statusView.setEnabled(true);
                itemViewHolder.statusView.setText("已参与");
            } else {
                itemViewHolder.statusView.setEnabled(false);
                itemViewHolder.statusView.setText("未参与");
            }
            itemViewHolder.userNameView.setText(model.getNickName());
            itemViewHolder.countView.setText(String.format("奖品份数：%s份", model.getRewardCount()));
            // The time view is shown only while the draw's countdown is below 60: 45 shows it, 60
            // hides it.
            itemViewHolder.timeView.setVisibility(model.getCountdown() < 60 ? View.VISIBLE : View.GONE);
            // A new listener is set on each bind and captures this position's model, so a recycled
            // row opens the room it currently shows.
            itemViewHolder.rootView.setOnClickListener(v -> notifyItemClick(model, v));
        }

        /**
         * The view argument is not used; only the model is passed on.
         */
        private void notifyItemClick(LotteryRoomModel model, View v) {
            itemClickListener.onItem(model);
        }

        @Override
        public int getItemCount() {
            return rooms.size();
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {

            View rootView;
            TextView nameView;
            SimpleDraweeView avatarView;
            TextView statusView;
            TextView userNameView;
            TextView countView;
            TextView timeView;

            public ItemViewHolder(View itemView) {
                super(itemView);
                rootView = itemView.findViewById(R.id.root);
                nameView = itemView.findViewById(R.id.tv_name);
                avatarView = itemView.findViewById(R.id.iv_avatar);
                statusView = itemView.findViewById(R.id.tv_status);
                userNameView = itemView.findViewById(R.id.tv_user_name);
                countView = itemView.findViewById(R.id.tv_count);
                timeView = itemView.findViewById(R.id.time);
            }
        }
    }

    /**
     * Callback the adapter uses to hand a tapped room draw back to the activity.
     */
    public interface OnItemClickListener {

        void onItem(LotteryRoomModel model);
    }
}
