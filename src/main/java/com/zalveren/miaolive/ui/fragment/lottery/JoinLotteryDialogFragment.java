package com.zalveren.miaolive.ui.fragment.lottery;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.FragmentJoinLotteryBinding;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.JoinLotterySuccess;
import com.zalveren.miaolive.model.LotteryDrawModel;
import com.zalveren.miaolive.model.UpdateLotteryNum;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.ui.fragment.drawlottery.LotteryManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.TreeMap;

/**
 * Room dialog listing the running lotteries (argument "data": position → LotteryDrawModel, "tab":
 * the range the banner showed), one row each with its name, what joins it, the prize, the time
 * left and the joins so far, and a join button that does what the lottery's condition asks
 * through the LotteryCallback: 1 says its chat line, 2 opens the gift panel on its gift and
 * count, 3 recharges, any other shares the room. UpdateLotteryNum refreshes a lottery's join count;
 * a drawn lottery's row leaves at the next tick; JoinLotterySuccess closes the dialog.
 */
public class JoinLotteryDialogFragment extends BaseDialogFragment {

    /**
     * Actions the dialog hands back to the room.
     */
    public interface LotteryCallback {
        void onSendGift(Gift gift, int giftReceiverId);

        void onRecharge(long notifyId);

        void onSendGiftToAnchor(Gift gift, int anchorId);

        void onSendMessage(String message);

        void onOpenGiftPanel(Gift gift, int anchorId);

        void onShare();
    }

    private LotteryCallback lotteryCallback;
    private HashMap<Integer, LotteryDrawModel> lotteryMap = new HashMap<>();
    private ViewGroup rows;
    /**
     * Runs the rows' ticks: once the dialog's window is gone, the rows' own removeCallbacks no
     * longer reaches a tick they posted.
     */
    private final Handler ticks = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::refreshRows;

    public void setLotteryCallback(LotteryCallback lotteryCallback) {
        this.lotteryCallback = lotteryCallback;
    }

    public LotteryCallback getLotteryCallback() {
        return lotteryCallback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null && args.getSerializable("data") instanceof HashMap) {
            lotteryMap = (HashMap<Integer, LotteryDrawModel>) args.getSerializable("data");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = FragmentJoinLotteryBinding.inflate(inflater, container, false).getRoot();
        rows = root.findViewById(R.id.lotteryRows);
        // in the map's order: the room's lotteries first, then the station's
        for (LotteryDrawModel model : new TreeMap<>(lotteryMap).values()) {
            View row = inflater.inflate(R.layout.item_join_lottery, rows, false);
            row.setTag(model);
            bindRow(row, model);
            rows.addView(row);
        }
        root.findViewById(R.id.btnShareLottery).setOnClickListener(v -> share());
        refreshRows();
        registerEventBus();
        return root;
    }

    @Override
    public void onDestroyView() {
        ticks.removeCallbacks(tick);
        rows = null;
        super.onDestroyView();
    }

    private void bindRow(View row, LotteryDrawModel model) {
        ((TextView) row.findViewById(R.id.tvLotteryName)).setText(model.getLotteryName());
        ((TextView) row.findViewById(R.id.tvLotteryPrize)).setText(
                getString(R.string.join_lottery_prize, model.getRewardCount(), model.getRewardAmount()));
        TextView rule = row.findViewById(R.id.tvLotteryRule);
        TextView join = row.findViewById(R.id.btnJoinLottery);
        switch (model.getCondition()) {
            case 1:
                rule.setText(getString(R.string.join_lottery_rule_chat, model.getChatContent()));
                join.setText(R.string.join_lottery_chat);
                break;
            case 2:
                rule.setText(model.getSubCondition() == 5
                        ? getString(R.string.join_lottery_rule_big_win, model.getGiftName())
                        : getString(R.string.join_lottery_rule_gift, model.getGiftName(), model.getGiftNum()));
                join.setText(R.string.join_lottery_gift);
                break;
            case 3:
                rule.setText(R.string.join_lottery_rule_recharge);
                join.setText(R.string.join_lottery_recharge);
                break;
            default:
                rule.setText(R.string.join_lottery_rule_share);
                join.setText(R.string.join_lottery_share_action);
                break;
        }
        join.setOnClickListener(v -> join(model));
    }

    /**
     * A chat lottery's line is said with the dialog left open, so its join count can be seen to
     * rise; the gift panel, the recharge page and the share sheet take the dialog's place.
     */
    private void join(LotteryDrawModel model) {
        if (lotteryCallback == null) {
            return;
        }
        switch (model.getCondition()) {
            case 1:
                lotteryCallback.onSendMessage(model.getChatContent());
                return;
            case 2:
                Gift gift = GiftManager.getInstance().getGiftById(model.getGiftId());
                if (gift != null) {
                    // a copy carrying the count the lottery asks for, which the panel picks with it
                    gift = gift.clone();
                    gift.setCount(model.getGiftNum());
                }
                dismissAllowingStateLoss();
                lotteryCallback.onOpenGiftPanel(gift, model.getAnchorIdx());
                return;
            case 3:
                dismissAllowingStateLoss();
                lotteryCallback.onRecharge(model.getLotId());
                return;
            default:
                share();
        }
    }

    private void share() {
        if (lotteryCallback != null) {
            dismissAllowingStateLoss();
            lotteryCallback.onShare();
        }
    }

    /**
     * Time left and joins of every row, again each second while the dialog shows; the row of a
     * lottery drawn meanwhile (no longer among the room's) leaves.
     */
    private void refreshRows() {
        if (rows == null) {
            return;
        }
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            LotteryDrawModel model = (LotteryDrawModel) row.getTag();
            if (!LotteryManager.getInstance().hasLottery(model.getLotId())) {
                rows.removeViewAt(i--);
                continue;
            }
            long left = model.getRemainTime();
            ((TextView) row.findViewById(R.id.tvLotteryState)).setText(getString(R.string.join_lottery_state,
                    String.format(Locale.US, "%02d:%02d", left / 60, left % 60), model.getJoinNum()));
        }
        ticks.removeCallbacks(tick);
        ticks.postDelayed(tick, 1000);
    }

    public void onEvent(UpdateLotteryNum updateLotteryNum) {
        for (LotteryDrawModel model : lotteryMap.values()) {
            if (model.getLotId() == updateLotteryNum.getLotId()) {
                model.setJoinNum(updateLotteryNum.getNum());
            }
        }
        refreshRows();
    }

    public void onEvent(JoinLotterySuccess joinLotterySuccess) {
        dismissAllowingStateLoss();
    }
}
