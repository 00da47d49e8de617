/*
 * Binds guard seats to three registered layouts, keyed 1 for the star seat, 2 for a guard user and
 * 3 for add. bindItem chooses its branch by the binding's class. The star seat shows either an
 * empty placeholder with an optional add button, or the guard's rank, remaining time and avatar. A
 * user row shows rank, remaining time, name and avatar.
 */
package com.zalveren.miaolive.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.MultiItemAdapter;
import com.zalveren.miaolive.databinding.LayoutGuardAddBinding;
import com.zalveren.miaolive.databinding.LayoutGuardStarBinding;
import com.zalveren.miaolive.databinding.LayoutGuardUserBinding;
import com.zalveren.miaolive.model.GuardBean;

import java.util.List;

public class GuardSeatAdapter extends MultiItemAdapter<GuardBean> {

    /**
     * Application context, so the adapter keeps no reference to the Context passed in; it is used
     * only for strings.
     */
    private Context appContext;
    /**
     * Read at bind time; the setter does not refresh the list, so a change shows only when rows
     * are bound again.
     */
    private boolean hideAddButton;

    public GuardSeatAdapter(Context context, List<GuardBean> beans) {
        super(beans);
        appContext = context.getApplicationContext();
        addItemType(1, R.layout.layout_guard_star);
        addItemType(2, R.layout.layout_guard_user);
        addItemType(3, R.layout.layout_guard_add);
    }


    @SuppressLint("StringFormatMatches")
    @Override
    protected void bindItem(@NonNull ViewDataBinding binding, GuardBean bean, int position) {
        if (binding instanceof LayoutGuardStarBinding) {
            LayoutGuardStarBinding starBinding = (LayoutGuardStarBinding) binding;
            // An empty seat shows the authority icon, and shows the add button unless
            // hideAddButton is set.
            if (bean.isEmpty()) {
                starBinding.ivGuardRank.setImageResource(R.drawable.ic_myguards_authority);
                starBinding.btnAdd.setVisibility(hideAddButton ? View.GONE : View.VISIBLE);
            } else {
                // Ranks 1 and 2 get the big cavalier icons; any other rank falls back to the
                // authority icon.
                if (bean.getGuardRank() == 1) {
                    starBinding.ivGuardRank.setImageResource(R.drawable.ic_cavalier_5_big);
                } else if (bean.getGuardRank() == 2) {
                    starBinding.ivGuardRank.setImageResource(R.drawable.ic_cavalier_6_big);
                } else {
                    starBinding.ivGuardRank.setImageResource(R.drawable.ic_myguards_authority);
                }
                // An occupied star seat never shows the add button.
                starBinding.btnAdd.setVisibility(View.GONE);
                // Same rule as the user rows: 0 shows 1, 1 to 23 show as they are, and anything
                // else is divided by 24 and rounded up, so 30 gives 2.
                if (bean.getRemainTimes() == 0) {
                    starBinding.tvRemainTime.setText(appContext.getString(R.string.guard_left_time, "1"));
                } else if (bean.getRemainTimes() < 24 && bean.getRemainTimes() > 0) {
                    starBinding.tvRemainTime.setText(appContext.getString(R.string.guard_left_time, String.format("%d", bean.getRemainTimes())));
                } else {
                    starBinding.tvRemainTime.setText(appContext.getString(R.string.guard_left_day, (int) Math.ceil((double) bean.getRemainTimes() / 24)));
                }
                starBinding.ivAvatar.setImage(bean.getSmallpic());
            }
            // The name is set for empty and occupied seats alike.
            starBinding.tvName.setText(bean.getMyName());
        } else if (binding instanceof LayoutGuardUserBinding) {
            LayoutGuardUserBinding userBinding = (LayoutGuardUserBinding) binding;
            // The user row uses the small variants of the same three rank icons.
            if (bean.getGuardRank() == 1) {
                userBinding.ivGuardRank.setImageResource(R.drawable.ic_cavalier_5_small);
            } else if (bean.getGuardRank() == 2) {
                userBinding.ivGuardRank.setImageResource(R.drawable.ic_cavalier_6_small);
            } else {
                userBinding.ivGuardRank.setImageResource(R.drawable.ic_myguards_authority_small);
            }
            // For example, 72 goes to guard_left_day as 3, and 5 goes to guard_left_time as "5".
            if (bean.getRemainTimes() == 0) {
                userBinding.tvRemainTime.setText(appContext.getString(R.string.guard_left_time, "1"));
            } else if (bean.getRemainTimes() < 24 && bean.getRemainTimes() > 0) {
                userBinding.tvRemainTime.setText(appContext.getString(R.string.guard_left_time, String.format("%d", bean.getRemainTimes())));
            } else {
                userBinding.tvRemainTime.setText(appContext.getString(R.string.guard_left_day, (int) Math.ceil((double) bean.getRemainTimes() / 24)));
            }

            userBinding.tvName.setText(bean.getMyName());
            userBinding.ivAvatar.setImage(bean.getSmallpic());
        } else {
            LayoutGuardAddBinding addBinding = (LayoutGuardAddBinding) binding;
        }
    }

    /**
     * Takes effect the next time an empty star seat is bound.
     */
    public void setHideAddButton(boolean hide) {
        hideAddButton = hide;
    }
}
