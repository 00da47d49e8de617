/*
 * Inflates the lottery detail layout, appends a join-count line to it and listens on the event bus
 * for join-count updates.
 */
package com.zalveren.miaolive.ui.fragment.lottery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.FragmentLotteryDetailBinding;
import com.zalveren.miaolive.model.UpdateLotteryNum;

/**
 * Detail of one lottery (argument "id": the lottery id). UpdateLotteryNum for this lottery shows
 * its new join count.
 */
public class LotteryDetailFragment extends BaseFragment {

    /**
     * Kept as a field because onEvent compares each update against it.
     */
    private long lotId;
    private TextView joinNum;

    public static LotteryDetailFragment newInstance(long lotId) {
        LotteryDetailFragment fragment = new LotteryDetailFragment();
        Bundle args = new Bundle();
        args.putLong("id", lotId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments the id is 0, so only an update carrying lottery id 0 would match.
        lotId = getArguments() == null ? 0 : getArguments().getLong("id");
        ViewGroup root = (ViewGroup) FragmentLotteryDetailBinding.inflate(inflater, container, false).getRoot();
        joinNum = new TextView(inflater.getContext());
        root.addView(joinNum);
        // Registered only after joinNum exists, and onEvent still checks it for null before
        // writing.
        registerEventBus();
        return root;
    }

    public void onEvent(UpdateLotteryNum updateLotteryNum) {
        if (updateLotteryNum.getLotId() == lotId && joinNum != null) {
            // The line fills the format string with the update's current count and its getnAllNum
            // value.
            joinNum.setText(getString(R.string.lottery_detail_join_num, updateLotteryNum.getNum(), updateLotteryNum.getnAllNum()));
        }
    }
}
