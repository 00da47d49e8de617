/*
 * Builds the menu list on the "me" page. A single item type is registered, and its layout is
 * picked once in the constructor by checking the app channel. `convertItem` dispatches on the
 * binding class to one of two binders that apply the same rules: icon and title, a VIP expiry
 * badge, and a game-event dot. The binders differ only in which game-centre icon field they load.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tg.base.util.LevelResources;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.MultiItemAdapter;
import com.zalveren.miaolive.databinding.ItemMeFragmentBinding;
import com.zalveren.miaolive.databinding.ItemMeGrapeFragmentBinding;
import com.zalveren.miaolive.manager.AppConfigManager;
import com.zalveren.miaolive.model.GameCenterInfo;
import com.zalveren.miaolive.model.MeItem;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.util.AppChannel;
import com.zalveren.miaolive.util.SpUtil;

import java.util.List;

public class MeFragmentAdapter extends MultiItemAdapter<MeItem> {

    public MeFragmentAdapter(List<MeItem> data) {
        super(data);

        // The channel is read once here, so the layout choice is fixed for the lifetime of the
        // adapter instance.
        if (AppChannel.isGrapeChannel()) {
            addItemType(0, R.layout.item_me_grape_fragment);
        } else {
            addItemType(0, R.layout.item_me_fragment);
        }
    }

    @Override
    protected void convertItem(@NonNull ViewDataBinding binding, MeItem data, int position) {
        // A binding of any other class leaves the row unbound.
        if (binding instanceof ItemMeFragmentBinding) {
            bindMeItem(((ItemMeFragmentBinding) binding), data);
        } else if (binding instanceof ItemMeGrapeFragmentBinding) {
            bindGrapeMeItem(((ItemMeGrapeFragmentBinding) binding), data);
        }
    }

    private void bindMeItem(ItemMeFragmentBinding binding, MeItem data) {
        // type 5: game center entry
        if (data.getType() == 5) {
            // Game-centre info is read from the config singleton at bind time. When it is null,
            // the item's own icon is used with a fixed title instead.
            GameCenterInfo info = AppConfigManager.getInstance().getGameCenterInfo();
            if (info != null) {
                binding.ivIcon.setImage(info.getIcon4());
                binding.tvTitle.setText(info.getGameName());
            } else {
                binding.ivIcon.setImageResource(data.getIconId());
                binding.tvTitle.setText("小程序");
            }
        } else {
            binding.ivIcon.setImageResource(data.getIconId());
            binding.tvTitle.setText(data.getTitle());
        }

        // type 1: VIP entry
        if (data.getType() == 1) {
            // The VIP badge appears only when 1 to 7 days remain. For 3, the badge shows and the
            // text is formatted with 3; for 0 or 8, both views are hidden.
            if (data.getVipDay() >= 1 && data.getVipDay() <= 7) {
                Context context = binding.getRoot().getContext();
                binding.vipLayout.setVisibility(View.VISIBLE);
                binding.tvVipDays.setVisibility(View.VISIBLE);
                // The level icon comes from the current user's level, not from the menu item.
                binding.ivLevel.setImageResource(LevelResources.getLevelIcon(User.get().getLevel()));
                binding.tvVipDays.setText(context.getString(R.string.vip_expired, data.getVipDay()));
            } else {
                binding.vipLayout.setVisibility(View.GONE);
                binding.tvVipDays.setVisibility(View.GONE);
            }
        } else {
            binding.vipLayout.setVisibility(View.GONE);
        }

        if (data.getType() != 5) {
            binding.eventDot.setVisibility(View.GONE);
        } else {
            // The flag is reread from preferences on every bind, defaulting to false. Rebinding
            // the row is therefore what makes a changed flag show or hide the dot.
            boolean showGameEvent = SpUtil.getBoolean("show_game_event", false);
            if (showGameEvent) {
                binding.eventDot.setVisibility(View.VISIBLE);
            } else {
                binding.eventDot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Follows the same type-5, type-1 and event-dot rules as `bindMeItem`, but loads `getIcon2`
     * instead of `getIcon4` for the game-centre icon.
     */
    private void bindGrapeMeItem(ItemMeGrapeFragmentBinding binding, MeItem data) {

        if (data.getType() == 5) {
            GameCenterInfo info = AppConfigManager.getInstance().getGameCenterInfo();
            if (info != null) {
                binding.ivIcon.setImage(info.getIcon2());
                binding.tvTitle.setText(info.getGameName());
            } else {
                binding.ivIcon.setImageResource(data.getIconId());
                binding.tvTitle.setText("小程序");
            }
        } else {
            binding.ivIcon.setImageResource(data.getIconId());
            binding.tvTitle.setText(data.getTitle());
        }

        if (data.getType() == 1) {
            if (data.getVipDay() >= 1 && data.getVipDay() <= 7) {
                Context context = binding.getRoot().getContext();
                binding.vipLayout.setVisibility(View.VISIBLE);
                binding.tvVipDays.setVisibility(View.VISIBLE);
                binding.ivLevel.setImageResource(LevelResources.getLevelIcon(User.get().getLevel()));
                binding.tvVipDays.setText(context.getString(R.string.vip_expired, data.getVipDay()));
            } else {
                binding.vipLayout.setVisibility(View.GONE);
                binding.tvVipDays.setVisibility(View.GONE);
            }
        } else {
            binding.vipLayout.setVisibility(View.GONE);
        }

        if (data.getType() != 5) {
            binding.eventDot.setVisibility(View.GONE);
        } else {
            boolean showGameEvent = SpUtil.getBoolean("show_game_event", false);
            if (showGameEvent) {
                binding.eventDot.setVisibility(View.VISIBLE);
            } else {
                binding.eventDot.setVisibility(View.GONE);
            }
        }
    }
}
