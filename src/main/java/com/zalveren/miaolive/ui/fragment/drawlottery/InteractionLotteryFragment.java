package com.zalveren.miaolive.ui.fragment.drawlottery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.InteractionLotteryFragmentBinding;
import com.zalveren.miaolive.model.DrawLottery;

/**
 * Tab of the lottery form for a chat (interaction) lottery: viewers join by sending the lottery's chat line.
 * The start button hands the lottery (type 3, condition 1 with the typed line) to the activity.
 */
public class InteractionLotteryFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = InteractionLotteryFragmentBinding.inflate(inflater, container, false).getRoot();
        EditText chatContent = root.findViewById(R.id.etChatContent);
        root.findViewById(R.id.btnStartLottery).setOnClickListener(v -> {
            DrawLottery drawLottery = DrawLotteryTab.create(3, 1, 0);
            drawLottery.setChatContent(chatContent.getText().toString().trim());
            DrawLotteryTab.host(this).startDrawLottery(drawLottery);
        });
        return root;
    }
}
