/*
 * Binds each campaign ActiveData to a campaign_item_fragment row through the shared BaseAdapter,
 * setting its picture, name, state label and a state-dependent label background.
 */
package com.zalveren.miaolive.ui.adapter;

import androidx.annotation.NonNull;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.CampaignItemFragmentBinding;
import com.zalveren.miaolive.model.ActiveData;

import java.util.List;

public class DiscoveryAdapter extends BaseAdapter<ActiveData, CampaignItemFragmentBinding> {

    public DiscoveryAdapter(List<ActiveData> data) {
        super(data, R.layout.campaign_item_fragment);
    }

    @Override
    protected void bindData(@NonNull CampaignItemFragmentBinding binding, ActiveData item, int position) {
        // A null item is skipped, leaving whatever the reused row showed before.
        if (item == null) return;
        binding.b.setImage(item.getPicture());
        binding.f.setText(item.getName());
        binding.d.setText(item.getStateName());
        // State 2 selects the ended background; every other state value gets the started one.
        binding.d.setBackgroundResource(item.getState() == 2 ? R.drawable.end_campaign_bg : R.drawable.start_campaign_bg);
    }
}
