/*
 * Shows a lottery station, which is the current draw with a per-second countdown, above a list of
 * rooms holding draws. Both are fetched on every resume and on each LotteryCount event.
 * loadStation starts the rooms request and then the station request, and each result is shown on
 * the main thread, with an empty list or a fallback station model used on error. Either result may
 * arrive first, so each show method shows the empty view only when the other section is not shown.
 * Tapping a room looks up its online info and opens RoomActivity.
 */
package com.zalveren.miaolive.ui.lottery;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rxjava.rxlife.RxLife;
import com.tg.base.util.ParserFactory;
import com.tg.base.util.ToastUtils;
import com.tg.base.model.Anchor;
import com.tg.base.net.callback.FallbackCallback;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.ActivityLotteryListBinding;
import com.zalveren.miaolive.databinding.ItemLotteryListBinding;
import com.zalveren.miaolive.model.LotteryCount;
import com.zalveren.miaolive.model.LotteryRoomModel;
import com.zalveren.miaolive.model.LotteryStationModel;
import com.zalveren.miaolive.model.Online;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.BaseActivity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.miaolive.util.FormatUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LotteryListActivity extends BaseActivity {

    private ActivityLotteryListBinding binding;
    /**
     * Backing list handed to roomAdapter; showRooms refills it in place so the adapter sees the
     * new rows.
     */
    private List<LotteryRoomModel> rooms;
    private LotteryRoomAdapter roomAdapter;
    /**
     * Ticker for the station countdown, kept so that starting a new one can dispose the old one.
     */
    private Disposable countdownDisposable;

    private class LotteryRoomAdapter extends BaseAdapter<LotteryRoomModel, ItemLotteryListBinding> {

        LotteryRoomAdapter(List<LotteryRoomModel> data) {
            super(data, R.layout.item_lottery_list);
        }

        @Override
        protected void bindItem(@NonNull ItemLotteryListBinding binding, LotteryRoomModel item, int pos) {
            // A joinStatus of 1 disables the join button and shows the joined label; any other
            // value enables it.
            if (item.getJoinStatus() == 1) {
                binding.btnJoin.setEnabled(false);
                binding.btnJoin.setText(R.string.lottery_join_already);
            } else {
                binding.btnJoin.setEnabled(true);
                binding.btnJoin.setText(R.string.lottery_join_now);
            }

            // Rows are rebound only when showRooms notifies, so this ending-soon tag reflects the
            // countdown value at fetch time.
            if (item.getCountdown() < 60) {
                binding.tvEndingSoon.setVisibility(View.VISIBLE);
            } else {
                binding.tvEndingSoon.setVisibility(View.GONE);
            }
            binding.tvHint.setText(getString(R.string.hint_lottery_join, item.getRewardCount()));
            // executePendingBindings applies the bound model now instead of on the next frame, so
            // a recycled row does not briefly show the previous room.
            binding.setModel(item);
            binding.executePendingBindings();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityLotteryListBinding) bindingInflate(R.layout.activity_lottery_list);
        eventBusRegister();
        setTitle(getString(R.string.lottery_title));
        rooms = new ArrayList<>();
        binding.rvRooms.setLayoutManager(new LinearLayoutManager(this));
        roomAdapter = new LotteryRoomAdapter(rooms);
        roomAdapter.setOnItemClickListener(this::onRoomClick);
        binding.rvRooms.setAdapter(roomAdapter);
    }

    /**
     * Because the subscription is sticky, a LotteryCount posted before registration is still
     * delivered. The event's content is ignored and both sections reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(LotteryCount event) {
        loadStation();
    }

    /**
     * Reloads on every return to the foreground so the countdown and join states are current.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadStation();
    }

    private void showRooms(List<LotteryRoomModel> lotteryRoomModels) {
        // A non-empty result replaces the rows. An empty one hides the list and shows the empty
        // view only if the station section is not shown.
        if (lotteryRoomModels.size() > 0) {
            binding.llRooms.setVisibility(View.VISIBLE);
            binding.llEmpty.setVisibility(View.GONE);
            rooms.clear();
            rooms.addAll(lotteryRoomModels);
            roomAdapter.notifyDataSetChanged();
        } else {
            if (!binding.llStation.isShown()) {
                binding.llEmpty.setVisibility(View.VISIBLE);
            }
            binding.llRooms.setVisibility(View.GONE);
        }
    }

    private void showStation(LotteryStationModel lotteryStationModel) {
        // A null or error result hides the station and shows the empty view unless the rooms are
        // shown.
        if (lotteryStationModel != null && !lotteryStationModel.isError()) {
            binding.llEmpty.setVisibility(View.GONE);
            binding.llStation.setVisibility(View.VISIBLE);
            startCountdown(lotteryStationModel.getCountdown());
            binding.tvLotName.setText(lotteryStationModel.getLotName());
            String decitionText = lotteryStationModel.getRewardType() == 1 ? getResources().getString(R.string.money) : getResources().getString(R.string.gold);
            // rewardAmount arrives as a string, so a non-numeric value makes Long.parseLong throw
            // here.
            String countValue = FormatUtil.formatCountCompact(this, Long.parseLong(lotteryStationModel.getRewardAmount()));
            // The text is the compact amount, then the money or gold label, "x", the reward count
            // and "份".
            binding.tvReward.setText(countValue + decitionText + "x" + lotteryStationModel.getRewardCount() + "份");
            binding.tvCondition.setText("公聊发言：" + lotteryStationModel.getChatContent());
        } else {
            if (!binding.llRooms.isShown()) {
                binding.llEmpty.setVisibility(View.VISIBLE);
            }
            binding.llStation.setVisibility(View.GONE);
        }
        // Condition 1 shows the chat phrase and 3 shows recharge. Condition 2 shows a gift: a gift
        // count when subCondition is 2, otherwise a large win on that gift. Other values keep the
        // text set above.
        switch (lotteryStationModel.getCondition()) {
            case 1:
                binding.tvCondition.setText("公聊发言：" + lotteryStationModel.getChatContent());
                break;
            case 2:
                if (lotteryStationModel.getSubCondition() == 2) {
                    binding.tvCondition.setText("送礼：" + lotteryStationModel.getGiftName() + "*" + lotteryStationModel.getGiftNum());
                } else {
                    binding.tvCondition.setText("送礼：" + lotteryStationModel.getGiftName() + "中500倍以上大奖");
                }
                break;
            case 3:
                binding.tvCondition.setText("充值：喵币");
                break;
            default:
                break;
        }
    }

    /**
     * 开始倒计时
     * @param countdown 倒计时的总时间，单位为秒
     */
    private void startCountdown(long countdown) {
        // Disposing the previous ticker stops two countdowns from writing to the same view.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        // intervalRange emits 0 through countdown, the first at once and then one per second. With
        // countdown 3, the ticks 0 to 3 leave 3, 2, 1 and 0 seconds, and the last tick hides the
        // station. RxLife ties the ticker to this activity on the main thread.
        countdownDisposable = Observable.intervalRange(0, countdown + 1, 0, 1, TimeUnit.SECONDS)
                .to(RxLife.toMain(this))
                .subscribe(aLong -> updateCountdown(countdown, aLong));
    }

    private void loadStation() {
        // Both requests run at once and may finish in any order.
        loadRooms();
        // The station request is tracked by addDisposable, and on error it resumes with a
        // LotteryStationModel built with true.
        addDisposable(ParserFactory.parseD0(DomainConfig.getBroadUrl("/Prize/GetDrawingPrizeStation"))
                .add("useridx", User.get().getIdx())
                .asClass(LotteryStationModel.class)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new FallbackCallback<>(new LotteryStationModel(true)))
                .subscribe(this::showStation));
    }

    private void loadRooms() {
        addDisposable(ParserFactory.parseD0(DomainConfig.getBroadUrl("/Prize/GetDrawingPrizeRoom"))
                .add("useridx", User.get().getIdx())
                .asList(LotteryRoomModel.class)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new FallbackCallback<>(new ArrayList<>()))
                .subscribe(this::showRooms));
    }

    /**
     * Remaining seconds are the start value minus the ticks elapsed.
     */
    private void updateCountdown(long countdown, Long aLong) throws Throwable {
        long newCountdown = countdown - aLong;
        if (newCountdown > 0) {
            // Remaining seconds as minutes then seconds. For example, 125 seconds becomes "02分05秒".
            String text = String.format(Locale.getDefault(), "%02d分%02d秒", newCountdown / 60, newCountdown % 60);
            if (binding != null) {
                SpannableString spannableString = new SpannableString(text);
                // For "02分05秒" the first span enlarges indices 0 to 2, the minute digits, and the
                // second enlarges 3 to 5, the seconds digits, leaving both unit characters at
                // normal size.
                spannableString.setSpan(new RelativeSizeSpan(1.8f), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new RelativeSizeSpan(1.8f), 3, text.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tvCountdown.setText(spannableString);
            }
        } else {
            // At zero the station closes, and the empty view appears only if the room list is not
            // shown.
            binding.llStation.setVisibility(View.GONE);
            if (!binding.llRooms.isShown()) {
                binding.llEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onRoomClick(ViewGroup parent, View itemView, LotteryRoomModel item, int position) {
        // Only the room's user index and room id are used; the online lookup happens in
        // enterRoomById.
        enterRoomById(item.getUseridx(), item.getRoomid());
    }

    /**
     * Copies the stream address and the room, user and server ids into an Anchor for RoomActivity.
     */
    private void enterRoom(Online online) throws Throwable {
        Anchor anchor = new Anchor();
        anchor.setFlv(online.getFlv());
        anchor.setRoomId(online.getRoomId());
        anchor.setUserIdx(online.getUserIdx());
        anchor.setServerId(online.getServerId());

        startActivity(RoomActivity.getIntent(this, anchor));
    }

    private void enterRoomById(int userIdx, int roomId) {
        addDisposable(LiveApi.getOnlineInfo(userIdx, roomId)
                .subscribe(this::enterRoom, throwable -> {
                    // An error whose message is "106" shows the streamer-offline toast; any other
                    // error is dropped without feedback.
                    if ("106".equals(throwable.getLocalizedMessage())) {
                        ToastUtils.showText("主播已下线，无法进入房间");
                    }
                }));
    }
}
