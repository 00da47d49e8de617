package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.app.ui.activity.TitleConfig;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.ActivityLotteryCenterBinding;
import com.zalveren.miaolive.model.DrawLotReward;
import com.tg.base.util.ToastUtils;

/**
 * Lottery notice centre, opened from the message screen. Its list rows (LotteryCenterAdapter) bind
 * this activity. A DrawLotReward for a lottery tells the user its result.
 */
public class LotteryCenterActivity extends BaseActivity {

    private ActivityLotteryCenterBinding binding;

    @Override
    protected TitleConfig initTitle() {
        return new TitleConfig(R.string.lottery_center_title);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLotteryCenterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        eventBusRegister();
    }

    public void onEvent(DrawLotReward reward) {
        ToastUtils.showText(getString(R.string.lottery_center_result, reward.getLotId()));
    }
}
