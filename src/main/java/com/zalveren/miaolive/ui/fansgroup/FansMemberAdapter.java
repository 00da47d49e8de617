/*
 * Binds one fans-group member per row: avatar, name, a level badge built from level and grade, and
 * the member's intimacy value as text.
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

public class FansMemberAdapter extends BaseAdapter<FansGroupBean, ItemFansGroupBinding> {

    private final Context context;

    public FansMemberAdapter(Context context, List<FansGroupBean> data) {
        super(data, R.layout.item_fans_group);
        this.context = context;
    }

    @Override
    protected void onBindItem(@NonNull ItemFansGroupBinding binding, FansGroupBean item, int position) {
        binding.ivAvatar.setImage(item.getSmallpic());
        binding.tvName.setText(item.getMyname());
        binding.levelView.initLevelRes(item.getLevel(), item.getGrade());
        // Both branches set visibility because rows are reused for other members. A short id of 0
        // hides the marker, and any other value shows it.
        if (item.getShortidx() == 0) {
            binding.ivShortIdx.setVisibility(View.GONE);
        } else {
            binding.ivShortIdx.setVisibility(View.VISIBLE);
        }
        // In this list the tag is always hidden and the intimacy text is always shown.
        binding.ivTag.setVisibility(View.GONE);
        binding.tvIntimacy.setVisibility(View.VISIBLE);
        binding.tvIntimacy.setText(String.valueOf(item.getIntimacy()));
    }
}
