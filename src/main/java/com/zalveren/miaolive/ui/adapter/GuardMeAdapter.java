/*
 * Binds guard records to guard_me_list_item rows through data binding. Each row shows avatar,
 * name, gender icon, level, guard name, contact, remaining time and a rank icon, and the
 * constructor's Context supplies the formatted strings.
 */
package com.zalveren.miaolive.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.GuardMeListItemBinding;
import com.zalveren.miaolive.model.GuardBean;

import java.util.List;

public class GuardMeAdapter extends BaseAdapter<GuardBean, GuardMeListItemBinding> {

    private Context context;

    public GuardMeAdapter(Context context, List<GuardBean> beans) {
        super(beans, R.layout.guard_me_list_item);
        this.context = context;
    }

    @SuppressLint("StringFormatMatches")
    @Override
    protected void onBindItem(@NonNull GuardMeListItemBinding binding, GuardBean bean, int position) {
        binding.setPosition(position);
        // The row position and listener are handed to the binding for the layout to use.
        binding.setListener(listener);
        binding.ivAvatar.setImage(bean.getSmallpic());
        binding.tvName.setText(bean.getMyName());
        // Gender 1 shows the male icon; any other value shows the female icon.
        binding.ivGender.setImageResource(bean.getGender() == 1 ? R.drawable.ic_male : R.drawable.ic_female);
        binding.levelView.initLevelRes(bean.getLevel(), bean.getGrade());
        binding.tvGuardName.setText(bean.getGuardName());
        // An empty or null contact shows the guard_unknow text in its place and hides viewContact.
        if (TextUtils.isEmpty(bean.getContact())) {
            binding.tvContact.setText(context.getString(R.string.value_guard_contact, context.getString(R.string.guard_unknow)));
            binding.viewContact.setVisibility(View.GONE);
        } else {
            binding.tvContact.setText(context.getString(R.string.value_guard_contact, bean.getContact()));
            binding.viewContact.setVisibility(View.VISIBLE);
        }

        // A value of 0 is shown as 1 under guard_left_time, and 1 to 23 are shown as the number
        // itself. 24 and up, and negatives, go to guard_left_day as the value divided by 24
        // rounded up, so 50 gives 3 and 48 gives 2.
        if (bean.getRemainTimes() == 0) {
            binding.tvRemainTime.setText(context.getString(R.string.guard_left_time, "1"));
        } else if (bean.getRemainTimes() < 24 && bean.getRemainTimes() > 0) {
            binding.tvRemainTime.setText(context.getString(R.string.guard_left_time, String.format("%d", bean.getRemainTimes())));
        } else {
            binding.tvRemainTime.setText(context.getString(R.string.guard_left_day, (int) Math.ceil((double) bean.getRemainTimes() / 24)));
        }

        // Ranks other than 1, 2 and 30 show no icon.
        switch (bean.getGuardRank()) {
            case 1:
                binding.ivGuardRank.setImageResource(R.drawable.ic_cavalier_svip);
                break;
            case 2:
                binding.ivGuardRank.setImageResource(R.drawable.ic_cavalier_vip);
                break;
            case 30:
                binding.ivGuardRank.setImageResource(R.drawable.ima_guard);
                break;
            default:
                binding.ivGuardRank.setImageDrawable(null);
                break;
        }
    }
}
