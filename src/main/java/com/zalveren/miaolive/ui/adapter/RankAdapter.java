/*
 * Shows rank entries: each FindRank is set on the generated binding of the find_rank_item row.
 */
package com.zalveren.miaolive.ui.adapter;

import androidx.annotation.NonNull;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.FindRankItemBinding;
import com.zalveren.miaolive.model.FindRank;

import java.util.List;

public class RankAdapter extends BaseAdapter<FindRank, FindRankItemBinding> {

    public RankAdapter(List<FindRank> list) {
        super(list, R.layout.find_rank_item);
    }

    @Override
    protected void bindView(@NonNull FindRankItemBinding binding, FindRank item, int position) {
        binding.setRank(item);
        // Applies the binding at once so a recycled row shows this item's values before it is
        // drawn.
        binding.executePendingBindings();
    }

}
