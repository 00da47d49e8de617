/*
 * Binds lottery-centre rows through data binding. The item model, the hosting activity, the
 * position and the shared click listener become binding variables. The limit, winner and reward
 * texts are formatted from string resources.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.LotteryCenterItemBinding;
import com.zalveren.miaolive.model.LotteryCenterModel;
import com.zalveren.miaolive.ui.activity.LotteryCenterActivity;

import java.util.List;

/**
 * 抽奖中心列表
 */
public class LotteryCenterAdapter extends BaseAdapter<LotteryCenterModel.ResultBean, LotteryCenterItemBinding> {


    /**
     * This context must be a `LotteryCenterActivity`, because `bindItemViews` casts it to one for
     * the binding.
     */
    Context context;

    public LotteryCenterAdapter(List<LotteryCenterModel.ResultBean> list, Context context) {
        super(list, R.layout.lottery_center_item);
        this.context = context;
    }

    private void bindItemViews(@NonNull LotteryCenterItemBinding binding, LotteryCenterModel.ResultBean data) {

        binding.setItem(data);
        binding.setActivity(((LotteryCenterActivity) context));

        binding.tvLimit.setText(context.getString(R.string.lottery_limit, data.getLimitTime()));
        binding.tvWinner.setText(context.getString(R.string.lottery_congratulation, data.getNickName()));
        // The reward text is the amount followed directly by the unit string from `common_uv`.
        binding.tvReward.setText(data.getReward_Amount() + context.getString(R.string.common_uv));
    }

    @Override
    public void convertItem(@NonNull LotteryCenterItemBinding binding, LotteryCenterModel.ResultBean data, int position) {

        bindItemViews(binding, data);
        binding.setPosition(position);
        // `itemClickListener` is inherited from `BaseAdapter`, and the layout's bindings use it
        // together with the position to report row clicks.
        binding.setListener(itemClickListener);
    }

}
