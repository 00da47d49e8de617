/*
 * Binds room users into a list for choosing a chat target. A live user's avatar gets a red border,
 * and a guard badge is drawn to the left of the name. A hidden user shows a placeholder avatar and
 * a placeholder name, and each row also gets a live icon and a level icon. Guard badges come from
 * the list given to setGuardLevels, which only stores the reference, so the adapter has to be
 * rebound after it is set before badges appear.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.tg.base.util.LevelResources;
import com.tg.base.view.CircleImageView;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.SelectChatItemListBinding;
import com.zalveren.miaolive.model.GuardLevel;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.util.CommonUtil;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.LevelUtil;

import java.util.List;

public class SelectChatAdapter extends BaseAdapter<RoomUser, SelectChatItemListBinding> {
    private static final int iconSize = DensityUtil.dp2px(60);
    private List<GuardLevel> guardLevels;
    private Context context;

    public SelectChatAdapter(Context context, List<RoomUser> list) {
        super(list, R.layout.select_chat_item_list);
        this.context = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void bindData(@NonNull SelectChatItemListBinding binding, RoomUser item, int position) {
        // A user counts as live only when led is 100 and level is not 130. For example, led 100
        // with level 130 gives no red border and no live icon.
        boolean onLive = item.getLed() == 100 && item.getLevel() != 130;

        CircleImageView avatarView = binding.avatar;
        avatarView.setBorderColor(onLive ? Color.parseColor("#fa6e6e") : Color.WHITE);

        String photoUrl = item.getPhoto();
        // The hidden placeholder is used only when a photo URL exists. With an empty URL the image
        // is cleared, whether or not the user is hidden.
        if (CommonUtil.isNotEmpty(photoUrl)) {
            if (LevelUtil.isHiddenUser(item.getLevel(), item.getInvisible())) {
                avatarView.setImageResource(R.drawable.icon_default_hidden_portrait);
            } else {
                avatarView.setImage(photoUrl);
            }
        } else {
            // Clearing the drawable stops a recycled row from showing the previous user's avatar.
            avatarView.setImageDrawable(null);
        }
        if (LevelUtil.isHiddenUser(item.getLevel(), item.getInvisible())) {
            binding.nameText.setText(context.getString(R.string.HideUserName));
        } else {
            binding.nameText.setText(item.getNickname());
        }

        updateGuardIcon(binding,position);
        binding.liveIcon.setVisibility(onLive ? View.VISIBLE : View.GONE);
        ImageView levelView = binding.levelIcon;
        // Level 11 and above shows the icon from LevelResources. Below that, potential 1 shows the
        // active-level icon, and anything else hides the view. For example, level 5 with potential
        // 1 shows the active icon.
        if (item.getLevel() >= 11) {
            levelView.setVisibility(View.VISIBLE);
            levelView.setImageResource(LevelResources.getLevelIcon(item.getLevel()));
        } else if (item.getPotential() == 1) {
            levelView.setVisibility(View.VISIBLE);
            levelView.setImageResource(R.drawable.icon_user_active_level);
        } else {
            levelView.setVisibility(View.GONE);
        }
    }




    public  void setGuardLevels(List<GuardLevel> guardLevels) {
        this.guardLevels = guardLevels;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void updateGuardIcon(SelectChatItemListBinding binding, int position) {
        // The badge is cleared first, so a reused row drops its old badge even when guardLevels is
        // null or empty.
        binding.nameText.setCompoundDrawables(null,null,null,null);
        if (guardLevels != null && guardLevels.size() > 0) {
            boolean isGuard = false;
            // every matching entry is applied, the last match wins
            for (GuardLevel guardLevel : guardLevels) {
                // The row's user is read from the inherited dataList at this position, not from
                // the bound item.
                if (guardLevel.getUseridx() == dataList.get(position).getIdx()) {
                    // Only guard levels 1, 2 and 30 draw an icon. Any other level for a matching
                    // user still sets isGuard but leaves the name without a badge.
                    switch (guardLevel.getGuardLevel()) {
                        case 1:
                            Drawable yearGuard = ContextCompat.getDrawable(context, R.drawable.icon_year_gurad);
                            // setCompoundDrawables draws with the drawable's own bounds, so each
                            // badge is sized to 14dp square here. Without this it would not show
                            // at its intended size.
                            yearGuard.setBounds(0, 0, DensityUtil.dp2px(14), DensityUtil.dp2px(14));
                            binding.nameText.setCompoundDrawables(yearGuard,null,null,null);
                            break;
                        case 2:
                            Drawable guard1 = ContextCompat.getDrawable(context, R.drawable.icon_guard1);
                            guard1.setBounds(0,0, DensityUtil.dp2px(14), DensityUtil.dp2px(14));
                            binding.nameText.setCompoundDrawables(guard1,null,null,null);
                            break;
                        case 30:
                            Drawable guard = ContextCompat.getDrawable(context, R.drawable.icon_guard);
                            guard.setBounds(0,0, DensityUtil.dp2px(14), DensityUtil.dp2px(14));
                            binding.nameText.setCompoundDrawables(guard,null,null,null);
                            break;
                    }
                    isGuard = true;
                }
            }
            if (!isGuard) {
                binding.nameText.setCompoundDrawables(null,null,null,null);
            }
        }
    }

}
