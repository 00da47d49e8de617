/*
 * Binds lottery-record rows. The model is set as a binding variable, and the reward, status and
 * winner texts are chosen and formatted from string resources according to the record's reward
 * type and status codes.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.LotteryRecordItemBinding;
import com.zalveren.miaolive.model.LotteryRecordModel;

import java.util.List;

public class LotteryRecordAdapter extends BaseAdapter<LotteryRecordModel.ResultBean, LotteryRecordItemBinding> {

    private Context context;

    public LotteryRecordAdapter(List<LotteryRecordModel.ResultBean> list, Context context) {
        super(list, R.layout.lottery_record_item);
        this.context = context;
    }

    private void bindRecordItem(@NonNull LotteryRecordItemBinding binding, LotteryRecordModel.ResultBean data) {
        binding.setItem(data);

        // Reward type 2 uses the `lottery_status` format; every other type uses
        // `lottery_status_amount`. Both formats receive the same reward amount.
        if (data.getReward_Type() == 2) {
            binding.tvReward.setText(context.getString(R.string.lottery_status, data.getReward_Amount()));
        } else {
            binding.tvReward.setText(context.getString(R.string.lottery_status_amount, data.getReward_Amount()));
        }

        // Only status 1 shows the failure text; any other value, 0 included, shows success.
        if (data.getStatus() == 1) {
            binding.tvStatus.setText(context.getString(R.string.lottery_result_status_fail));
        } else {
            binding.tvStatus.setText(context.getString(R.string.lottery_result_status_success));
        }
        binding.tvWinner.setText(context.getString(R.string.lottery_congratulation, data.getNickName()));
    }

    @Override
    public void convertItem(@NonNull LotteryRecordItemBinding binding, LotteryRecordModel.ResultBean data, int position) {
        // No position or listener is bound here, so these rows do not report item clicks through
        // the binding.
        bindRecordItem(binding, data);
    }
}
