/*
 * Binds a two-sided PK contribution ranking, one row per rank. Each item holds this side's
 * contributor and the opponent's, read through the "o"-prefixed getters, and both are shown side
 * by side at the same rank. The first three positions show rank badges, later ones plain rank
 * text. Each side shows its name, contribution and level, or an empty placeholder, according to
 * its own have-data flag.
 */
package com.zalveren.miaolive.ui.adapter;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.ItemPkContriBinding;
import com.zalveren.miaolive.model.PkContributionAllUser;
import com.zalveren.miaolive.util.FormatUtil;

import java.util.List;

public class PkContriDetailAdapter extends BaseAdapter<PkContributionAllUser, ItemPkContriBinding> {

    private Activity activity;

    public PkContriDetailAdapter(Activity activity, List<PkContributionAllUser> list) {
        super(list, R.layout.item_pk_contri);
        this.activity = activity;
    }

    @Override
    protected void convertItem(@NonNull ItemPkContriBinding binding, PkContributionAllUser data, int position) {
        // A null item returns early, leaving the holder's previous contents on screen.
        if (data == null) {
            return;
        }
        // Positions 0–2 use the badge views and 3 onward the plain rank text, so position 3 shows
        // "4" in `tvRank`.
        int topShow = position < 3? View.VISIBLE: View.GONE;
        int bottomShow = position < 3? View.GONE: View.VISIBLE;
        int arHaveDataVis = data.isHaveData()? View.VISIBLE: View.GONE;
        int coHaveDataVis = data.isoHaveData()? View.VISIBLE: View.GONE;

        binding.tvTopRank.setVisibility(topShow);
        binding.vTopRankBg.setVisibility(topShow);

        binding.tvRank.setVisibility(bottomShow);
        binding.tvOtherTopRank.setVisibility(topShow);
        binding.vOtherTopRankBg.setVisibility(topShow);

        binding.tvOtherRank.setVisibility(bottomShow);
        binding.tvName.setVisibility(arHaveDataVis);
        binding.tvContribution.setVisibility(arHaveDataVis);
        binding.levelView.setVisibility(arHaveDataVis);
        binding.tvEmpty.setVisibility(!data.isHaveData()? View.VISIBLE: View.GONE);
        binding.tvOtherName.setVisibility(coHaveDataVis);
        binding.tvOtherContribution.setVisibility(coHaveDataVis);
        binding.otherLevelView.setVisibility(coHaveDataVis);
        binding.tvOtherEmpty.setVisibility(!data.isoHaveData()? View.VISIBLE: View.GONE);

        // Positions 0 and 2 get the purple badge background and position 1 the yellow one. For
        // later positions the badge is hidden, so the value chosen there is never seen.
        binding.vTopRankBg.setBackgroundResource(position == 0 || position == 2 ? R.drawable.shape_purple_5744ff : R.drawable.shape_yellow_ce4f2);

        // The displayed rank is always position + 1, because positions start at 0.
        binding.tvTopRank.setText(String.valueOf(position + 1));
        binding.tvRank.setText(String.valueOf(position + 1));
        // Head images are set whether or not that side has data; only the name, contribution and
        // level views follow the flag.
        binding.ivHead.setImage(data.getSmallPic());
        binding.tvName.setText(data.getName());
        // The total is formatted by `FormatUtil.formatCountPrecise` before being inserted into the
        // `amount_contribution` string.
        binding.tvContribution.setText(activity.getString(R.string.amount_contribution, FormatUtil.formatCountPrecise(activity, data.getTotal())));

        binding.levelView.initLevelRes(data.getLevel(), data.getGrade());

        binding.vOtherTopRankBg.setBackgroundResource(position == 0 || position == 2 ? R.drawable.shape_purple_5744ff : R.drawable.shape_yellow_ce4f2);
        binding.tvOtherTopRank.setText(String.valueOf(position + 1));
        binding.tvOtherRank.setText(String.valueOf(position + 1));
        binding.ivOtherHead.setImage(data.getoSmallPic());
        binding.tvOtherName.setText(data.getoName());
        binding.tvOtherContribution.setText(activity.getString(R.string.amount_contribution, FormatUtil.formatCountPrecise(activity, data.getoTotal())));

        binding.otherLevelView.initLevelRes(data.getoLevel(), data.getoGrade());
    }
}
