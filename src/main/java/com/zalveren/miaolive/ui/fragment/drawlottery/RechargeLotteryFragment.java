package com.zalveren.miaolive.ui.fragment.drawlottery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.RechargeLotteryFragmentBinding;

/**
 * Tab of the lottery form for a recharge lottery: viewers join by recharging during the lottery.
 * The start button hands the lottery (type 4, condition 3) to the activity.
 */
public class RechargeLotteryFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = RechargeLotteryFragmentBinding.inflate(inflater, container, false).getRoot();
        root.findViewById(R.id.btnStartLottery).setOnClickListener(
                v -> DrawLotteryTab.host(this).startDrawLottery(DrawLotteryTab.create(4, 3, 0)));
        return root;
    }
}
