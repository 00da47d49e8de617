/*
 * Binds each FansGroupBean to an item_fans_group row: avatar, name, level badge, a short-id badge,
 * and either the group flag or an invalid label. Each branch sets visibility both ways so recycled
 * rows do not keep the previous item's state.
 */
package com.zalveren.miaolive.ui.fansgroup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.ItemFansGroupBinding;
import com.zalveren.miaolive.model.FansGroupBean;

import java.util.List;

/**
 * 我加入的粉丝团列表
 */
public class FansGroupAdapter extends BaseAdapter<FansGroupBean, ItemFansGroupBinding> {

    private final Context context;

    public FansGroupAdapter(Context context, List<FansGroupBean> beans) {
        super(beans, R.layout.item_fans_group);
        this.context = context;
    }

    @Override
    protected void bindItem(@NonNull ItemFansGroupBinding binding, FansGroupBean item, int position) {
        binding.ivAvatar.setImage(item.getSmallpic());
        binding.tvName.setText(item.getMyname());
        binding.levelView.initLevelRes(item.getLevel(), item.getGrade());

        // The short-id badge is shown for any nonzero shortidx and hidden only for 0.
        if (item.getShortidx() == 0) {
            binding.ivShortIdx.setVisibility(View.GONE);
        } else {
            binding.ivShortIdx.setVisibility(View.VISIBLE);
        }

        // An invalidstate of 1 swaps the flag for the invalid label; any other value shows the
        // flag built from the flag type and nickname.
        if (item.getInvalidstate() == 1) {
            binding.fansGroupFlag.setVisibility(View.GONE);
            binding.tvInvalid.setVisibility(View.VISIBLE);
        } else {
            binding.fansGroupFlag.setVisibility(View.VISIBLE);
            binding.tvInvalid.setVisibility(View.GONE);
            binding.fansGroupFlag.setFansGroupFlag(item.getFlagtype(), item.getNickname());
        }
    }
}
