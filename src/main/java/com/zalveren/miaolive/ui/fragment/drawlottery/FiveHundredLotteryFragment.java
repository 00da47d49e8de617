package com.zalveren.miaolive.ui.fragment.drawlottery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.databinding.FiveHundredLotteryFragmentBinding;
import com.zalveren.miaolive.model.Gift;

/**
 * Tab of the lottery form whose prize is a gift: the gift picked in the activity's gift
 * panel arrives through setSelectedGift and its name is shown.
 */
public class FiveHundredLotteryFragment extends BaseFragment {

    private Gift selectedGift;
    private TextView giftName;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) FiveHundredLotteryFragmentBinding.inflate(inflater, container, false).getRoot();
        giftName = new TextView(inflater.getContext());
        root.addView(giftName);
        if (selectedGift != null) {
            giftName.setText(selectedGift.getName());
        }
        return root;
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
