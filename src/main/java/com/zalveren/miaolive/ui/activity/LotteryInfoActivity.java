package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.app.ui.activity.TitleConfig;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.ActivityLotteryInfoBinding;

/**
 * Lottery history, opened from the lottery form's menu.
 */
public class LotteryInfoActivity extends BaseActivity {

    @Override
    protected TitleConfig initTitle() {
        return new TitleConfig(R.string.lottery_info_title).setShowBack(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityLotteryInfoBinding.inflate(getLayoutInflater()).getRoot());
    }
}
