package com.zalveren.miaolive.ui.fragment.lottery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.FragmentJoinLotteryBinding;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.JoinLotterySuccess;
import com.zalveren.miaolive.model.LotteryDrawModel;
import com.zalveren.miaolive.model.UpdateLotteryNum;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Room dialog listing the running lotteries (argument "data": lottery id → LotteryDrawModel, "tab":
 * the tab to open). UpdateLotteryNum refreshes a lottery's join count; JoinLotterySuccess closes the
 * dialog. What the user chooses to do (send a gift, recharge, share...) goes to the LotteryCallback.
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
    private TextView summary;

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
        ViewGroup root = (ViewGroup) FragmentJoinLotteryBinding.inflate(inflater, container, false).getRoot();
        summary = new TextView(inflater.getContext());
        root.addView(summary);
        showSummary();
        registerEventBus();
        return root;
    }

    private void showSummary() {
        if (summary == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<Integer, LotteryDrawModel> entry : lotteryMap.entrySet()) {
            text.append(getString(R.string.join_lottery_line, entry.getValue().getLotId(), entry.getValue().getJoinNum()))
                    .append('\n');
        }
        summary.setText(text);
    }

    public void onEvent(UpdateLotteryNum updateLotteryNum) {
        for (LotteryDrawModel model : lotteryMap.values()) {
            if (model.getLotId() == updateLotteryNum.getLotId()) {
                model.setJoinNum(updateLotteryNum.getNum());
            }
        }
        showSummary();
    }

    public void onEvent(JoinLotterySuccess joinLotterySuccess) {
        dismiss();
    }
}
