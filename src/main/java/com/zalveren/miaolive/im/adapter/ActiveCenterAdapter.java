/*
 * Binds each activity-centre entry to one campaign_item_fragment row: time, cover image and title
 * are copied as given, and the action button's label and background are chosen from the entry's ad
 * state.
 */
package com.zalveren.miaolive.im.adapter;

import androidx.annotation.NonNull;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.CampaignItemFragmentBinding;
import com.zalveren.miaolive.model.im.ActiveCenterData;

import java.util.List;

public class ActiveCenterAdapter extends BaseAdapter<ActiveCenterData, CampaignItemFragmentBinding> {

    public ActiveCenterAdapter(List<ActiveCenterData> data) {
        super(data, R.layout.campaign_item_fragment);
    }

    @Override
    protected void bindItem(@NonNull CampaignItemFragmentBinding binding, ActiveCenterData data, int position) {

        // A null entry returns early and leaves the row's views untouched.
        if (data == null) return;


        binding.tvTime.setText(data.getAddTime());
        binding.ivCover.setImage(data.getImageUrl());
        binding.tvTitle.setText(data.getTitle());
        // Only an ad state of exactly 0 gets the join label and normal background; any other
        // value, negative ones included, takes the else branch.
        if (data.getAdState() == 0) {//未报名
            binding.tvAction.setText(R.string.action_go_join);
            binding.tvAction.setBackgroundResource(R.drawable.shape_tab_item_bg_normal);
        } else {//已报名
            binding.tvAction.setText(R.string.party_play);
            binding.tvAction.setBackgroundResource(R.drawable.shape_btn_focus);
        }
    }
}
