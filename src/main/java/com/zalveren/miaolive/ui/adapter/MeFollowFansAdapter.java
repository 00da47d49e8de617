/*
 * Binds follow and fan list rows with head image, name, gender icon, level, live status and a
 * mutual-follow icon. A row tap goes through the shared item listener, while a tap on the
 * mutual-follow icon is reported as a child click carrying the position.
 */
package com.zalveren.miaolive.ui.adapter;

import androidx.annotation.NonNull;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.MeFollowListItemBinding;
import com.zalveren.miaolive.model.Fans;

import java.util.List;

public class MeFollowFansAdapter extends BaseAdapter<Fans, MeFollowListItemBinding> {

    public MeFollowFansAdapter(List<Fans> list) {
        super(list, R.layout.me_follow_list_item);
    }

    @Override
    protected void convertItem(@NonNull MeFollowListItemBinding binding, Fans data, int position) {
        binding.setPosition(position);
        binding.setListener(itemClickListener);
        binding.ivHead.setImage(data.getSmallPic());
        binding.tvName.setText(data.getAnchorName());
        // `isBoy` true shows the male icon; false shows the female one.
        binding.ivGender.setImageResource(data.isBoy() ? R.drawable.male_ic : R.drawable.female_ic);
        binding.levelView.initLevelRes(data.getLevel(), data.getGradeLevel());

        binding.statusView.setStatus(data.getMyState());
        binding.ivEachFans.setOnClickListener(v -> dispatchChildClick(v, position));
        // Any positive `eachFans` count shows the followed state; 0 or a negative value shows the
        // normal icon.
        binding.ivEachFans.setImageResource(data.getEachFans() > 0 ? R.drawable.ic_state_follow : R.drawable.ic_state_follow_normal);
    }
}
