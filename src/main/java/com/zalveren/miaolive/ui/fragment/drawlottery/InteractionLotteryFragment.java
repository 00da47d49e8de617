package com.zalveren.miaolive.ui.fragment.drawlottery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.databinding.InteractionLotteryFragmentBinding;

/**
 * Tab of the lottery form for a chat (interaction) lottery: viewers join by sending the lottery's chat line.
 */
public class InteractionLotteryFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return InteractionLotteryFragmentBinding.inflate(inflater, container, false).getRoot();
    }
}
