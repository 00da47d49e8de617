/*
 * Binds fans-group medals to item_fans_medal rows. Each row shows the item's name and group flag
 * plus a toggle whose background and label depend on whether the medal is worn. hideState can hide
 * that toggle on every row at once.
 */
package com.zalveren.miaolive.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.ItemFansMedalBinding;
import com.zalveren.miaolive.model.FansGroupBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FansMedalAdapter extends BaseAdapter<FansGroupBean, ItemFansMedalBinding> {


    /**
     * A value of 1 hides the toggle with GONE; any other value, including the default 0, shows it.
     * A change takes effect only on the next bind.
     */
    private int hideState;

    public FansMedalAdapter(List<FansGroupBean> data) {
        super(data, R.layout.item_fans_medal);
    }

    @Override
    protected void bindData(@NonNull @NotNull ItemFansMedalBinding binding, FansGroupBean item, int position) {
        binding.c.setText(item.getMyname());
        binding.b.setFansGroupFlag(item.getFlagtype(),item.getNickname());
        // An iswear value of 1 offers the cancel label; any other value offers wear.
        if (item.getIswear() == 1){
            binding.e.setBackgroundResource(R.drawable.shape_2283ad);
            binding.e.setText(R.string.cancel);
        } else {
            binding.e.setBackgroundResource(R.drawable.shape_32c8c2);
            binding.e.setText(R.string.wear);
        }

        binding.e.setVisibility(hideState == 1 ? View.GONE : View.VISIBLE);
    }

    public void setHideState(int hideState) {
        this.hideState = hideState;
    }
}
