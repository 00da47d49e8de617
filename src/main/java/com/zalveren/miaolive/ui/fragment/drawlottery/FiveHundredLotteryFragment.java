package com.zalveren.miaolive.ui.fragment.drawlottery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.FiveHundredLotteryFragmentBinding;
import com.zalveren.miaolive.model.DrawLottery;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.ui.activity.DrawLotteryActivity;

/**
 * Tab of the lottery form whose entrants win 500 times or more with a gift: the gift picked in the
 * activity's 500x gift panel arrives through setSelectedGift and its name is shown; the start
 * button hands the lottery (type 1, condition 2 with the 500x sub-condition) to the activity.
 */
public class FiveHundredLotteryFragment extends BaseFragment {

    private Gift selectedGift;
    private TextView giftName;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = FiveHundredLotteryFragmentBinding.inflate(inflater, container, false).getRoot();
        giftName = root.findViewById(R.id.tvGiftName);
        if (selectedGift != null) {
            giftName.setText(selectedGift.getName());
        }
        root.findViewById(R.id.btnPickGift).setOnClickListener(v -> DrawLotteryTab.host(this).OpenGiftView(v, 1));
        root.findViewById(R.id.btnStartLottery).setOnClickListener(v -> startLottery());
        return root;
    }

    private void startLottery() {
        DrawLottery drawLottery = DrawLotteryTab.create(1, 2, DrawLotteryActivity.CHILD_TYPE_500);
        drawLottery.setCurrentGift(selectedGift);
        DrawLotteryTab.host(this).startDrawLottery(drawLottery);
    }

    public void setSelectedGift(String name, Gift gift) {
        selectedGift = gift;
        if (giftName != null) {
            giftName.setText(name);
        }
    }

    public Gift getSelectedGift() {
        return selectedGift;
    }
}
