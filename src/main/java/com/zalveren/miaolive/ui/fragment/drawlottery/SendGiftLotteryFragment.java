package com.zalveren.miaolive.ui.fragment.drawlottery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.SendGiftLotteryFragmentBinding;
import com.zalveren.miaolive.model.DrawLottery;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.ui.activity.DrawLotteryActivity;

/**
 * Tab of the lottery form whose entry condition is sending a gift: the gift picked in the activity's gift
 * panel arrives through setSelectedGift and its name is shown; with the typed gift count the start
 * button hands the lottery (type 2, condition 2 with the gift sub-condition) to the activity.
 */
public class SendGiftLotteryFragment extends BaseFragment {

    private Gift selectedGift;
    private TextView giftName;
    private EditText giftNum;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = SendGiftLotteryFragmentBinding.inflate(inflater, container, false).getRoot();
        giftName = root.findViewById(R.id.tvGiftName);
        giftNum = root.findViewById(R.id.etGiftNum);
        if (selectedGift != null) {
            giftName.setText(selectedGift.getName());
        }
        root.findViewById(R.id.btnPickGift).setOnClickListener(v -> DrawLotteryTab.host(this).OpenGiftView(v, 0));
        root.findViewById(R.id.btnStartLottery).setOnClickListener(v -> startLottery());
        return root;
    }

    private void startLottery() {
        DrawLottery drawLottery = DrawLotteryTab.create(2, 2, DrawLotteryActivity.CHILD_TYPE_GIFT);
        drawLottery.setCurrentGift(selectedGift);
        String num = giftNum.getText().toString().trim();
        int count;
        try {
            count = TextUtils.isDigitsOnly(num) && !num.isEmpty() ? Integer.parseInt(num) : 0;
        } catch (NumberFormatException e) {
            count = 0;
        }
        drawLottery.setGiftNum(count);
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
