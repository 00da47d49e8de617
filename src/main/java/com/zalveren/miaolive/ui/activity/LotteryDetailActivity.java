package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.app.ui.activity.TitleConfig;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.LotteryDetailModel;
import com.zalveren.miaolive.ui.fragment.lottery.LotteryDetailFragment;

/**
 * Detail and progress of one lottery of the lottery manager: extra "id" (the lottery id as text)
 * when a list item is tapped, or "lotData" (a LotteryDetailModel) right after one was created.
 */
public class LotteryDetailActivity extends BaseActivity {

    @Override
    protected TitleConfig initTitle() {
        return new TitleConfig(R.string.lottery_detail_title).setShowBack(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.lottery_detail_container);
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.lottery_detail_container, LotteryDetailFragment.newInstance(lotteryId()))
                    .commit();
        }
    }

    private long lotteryId() {
        LotteryDetailModel model = (LotteryDetailModel) getIntent().getSerializableExtra("lotData");
        if (model != null) {
            return model.getLotteryId();
        }
        try {
            return Long.parseLong(getIntent().getStringExtra("id"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
