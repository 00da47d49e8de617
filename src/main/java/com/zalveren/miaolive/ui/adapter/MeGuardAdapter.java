/*
 * Binds guard-list rows with user info, a guard name that may carry a two-colour star suffix, a
 * rank icon, and a remaining-time text. The time text is chosen by how large `getRemainTimes` is.
 * A row tap goes through `itemClickListener`, and the user and contact views report child clicks
 * with the position.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.MeGuardListItemBinding;
import com.zalveren.miaolive.model.GuardBean;
import com.zalveren.miaolive.util.DateUtil;

import java.util.List;

public class MeGuardAdapter extends BaseAdapter<GuardBean, MeGuardListItemBinding> {

    private Context context;

    public MeGuardAdapter(Context context, List<GuardBean> list) {
        super(list, R.layout.me_guard_list_item);
        this.context = context;
    }

    @Override
    protected void convertItem(@NonNull MeGuardListItemBinding binding, GuardBean data, int position) {

        binding.setPosition(position);
        binding.setListener(itemClickListener);
        // the renew and contact views report to the fragment's view click listener
        binding.ivUser.setOnClickListener(v -> dispatchChildClick(v, position));
        binding.tvWeixin.setOnClickListener(v -> dispatchChildClick(v, position));

        binding.ivHead.setImage(data.getSmallpic());
        binding.tvName.setText(data.getMyName());
        // Gender 1 shows the male icon; any other value shows the female one.
        binding.ivGender.setImageResource(data.getGender() == 1 ? R.drawable.male_ic : R.drawable.female_ic);
        binding.levelView.initLevelRes(data.getLevel(), data.getGrade());

        StringBuffer showName = new StringBuffer();
        showName.append(data.getGuardName());

        // When `isStar` is 1, "+" and the star text are appended, then characters 0–5 get one
        // colour and the rest another. With a four-character guard name, the split falls right
        // after the "+". The combined text must be at least five characters, or the fixed span
        // bound of 5 makes `setSpan` throw.
        if (data.getIsStar() == 1) {
            showName.append("+");
            showName.append(context.getString(R.string.guard_star_text));

            SpannableString spanGuardName = new SpannableString(showName);
            ForegroundColorSpan spanAnchorName = new ForegroundColorSpan(Color.parseColor("#333333"));
            spanGuardName.setSpan(spanAnchorName, 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan spanStarName = new ForegroundColorSpan(Color.parseColor("#F87065"));
            spanGuardName.setSpan(spanStarName, 5, showName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.tvGuardName.setText(spanGuardName);
        } else {
            binding.tvGuardName.setText(showName);
        }

        // Ranks 30, 2 and 1 map to bronze, silver and gold. Any other value shows no icon.
        switch (data.getGuardRank()) {
            case 30:
                binding.ivGuardRank.setImageResource(R.drawable.icon_bronze);
                break;
            case 2:
                binding.ivGuardRank.setImageResource(R.drawable.icon_silver);
                break;
            case 1:
                binding.ivGuardRank.setImageResource(R.drawable.gold_guard_icon);
                break;
            default:
                // Clearing the drawable stops a recycled row from keeping the previous row's rank
                // icon.
                binding.ivGuardRank.setImageDrawable(null);
                break;
        }

        // A remaining value of 0 shows the buy text with "1". Values from 1 to 23 show the value
        // itself, so 5 shows "5". Anything else, such as 30 or a negative value, is passed with
        // the expiration time to `DateUtil.formatDaysLeft`.
        if (data.getRemainTimes() == 0) {
            String remain = context.getString(R.string.buy_guard_days1);
            String buy = context.getString(R.string.buy_guard_days2, "1");
            binding.tvRemain.setText(remain + buy);
        } else if (data.getRemainTimes() < 24 && data.getRemainTimes() > 0) {
            String remain = context.getString(R.string.buy_guard_days1);
            String buy = context.getString(R.string.buy_guard_days2, String.format("%d", data.getRemainTimes()));
            binding.tvRemain.setText(remain + buy);
        } else {
            String expiration = DateUtil.formatDaysLeft(context, data.getRemainTimes(), data.getExpirationTime());
            binding.tvRemain.setText(expiration);
        }
    }
}
