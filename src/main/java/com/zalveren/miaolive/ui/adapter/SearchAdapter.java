/*
 * Binds search results into rows that open a room or a user page, depending on each result's
 * search type, with a live badge on results whose live type is 1. Two tap paths share the routing
 * for types 1 and 2. A tap on the row goes through handleItemClick, which is throttled and opens
 * the user center for other types. A tap on the live badge goes through handleLiveClick, which
 * hands other types to the optional listener instead.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.ItemSearchBinding;
import com.zalveren.miaolive.model.Search;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.activity.UserCenterActivity;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.DensityUtil;

import java.util.List;

public class SearchAdapter extends BaseAdapter<Search, ItemSearchBinding> {
    /**
     * Avatar request size in pixels for 40dp, computed once per class load.
     */
    private static final int AVATAR_SIZE = DensityUtil.dpToPx(40f);
    private final Context context;
    /**
     * Holds only the most recently started badge animation. Starting another replaces it.
     */
    private AnimationDrawable animDrawable;
    private OnSearchItemClickListener listener;

    public SearchAdapter(Context context, List<Search> list) {
        super(list, R.layout.item_search);
        this.context = context;
    }

    private void handleItemClick(Search item, View view) {
        // Taps that ClickThrottle reports as rapid are ignored.
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        // Type 1 uses RoomActivity.getIntent. Type 2 uses the voice intent, which also takes the
        // user index. Any other type opens UserCenterActivity for that user.
        if (item.getSearchType() == 1) {
            context.startActivity(RoomActivity.getIntent(context, item.getRoomid(), item.getServerid(), item.getNickname(), item.getSmallPic()));
        } else if (item.getSearchType() == 2) {
            context.startActivity(RoomActivity.getVoiceIntent(context, item.getRoomid(), item.getServerid(),
                    item.getNickname(), item.getSmallPic(), item.getUserIdx()));
        } else {
            context.startActivity(UserCenterActivity.getIntent(context, item.getUserIdx()));
        }
    }

    /**
     * Unlike handleItemClick, this path has no rapid-click check. Types other than 1 and 2 go to
     * the listener, if one is set, instead of opening a page.
     */
    private void handleLiveClick(Search item, View view) {
        if (item.getSearchType() == 1) {
            context.startActivity(RoomActivity.getIntent(context, item.getRoomid(), item.getServerid(), item.getNickname(), item.getSmallPic()));
        } else if (item.getSearchType() == 2) {
            context.startActivity(RoomActivity.getVoiceIntent(context, item.getRoomid(), item.getServerid(),
                    item.getNickname(), item.getSmallPic(), item.getUserIdx()));
        } else {
            if (listener != null) {
                listener.onSearchItemClick(item);
            }
        }
    }

    @Override
    protected void convert(@NonNull ItemSearchBinding binding, Search item, int position) {

        String smallPic = item.getSmallPic();
        if (TextUtils.isEmpty(smallPic)) {
            binding.ivAvatar.setImageResource(R.drawable.adapter_room_item_default);
        } else {
            binding.ivAvatar.setImage(smallPic, AVATAR_SIZE, AVATAR_SIZE);
        }

        binding.tvNickname.setText(item.getNickname());
        binding.tvNickname.setSelected(true);

        // Gender, level and sign are only set for user results, type 0. Rows of other types hide
        // these views.
        if (item.getSearchType() == 0) {
            binding.ivGender.setVisibility(View.VISIBLE);
            binding.levelView.setVisibility(View.VISIBLE);
            // Gender 1 gets the man icon, and every other value gets the woman icon.
            binding.ivGender.setImageResource(item.getGender() == 1 ? R.drawable.man : R.drawable.woman);
            binding.levelView.initLevelRes(item.getLevel(), item.getGradeLevel());
            // getSign must not be null for type 0 results, since trim is called on it directly. A
            // sign of only spaces trims to empty and is replaced by the default sign string.
            String sign = item.getSign().trim();
            if ("".equals(sign)) {
                sign = context.getString(R.string.sign);
            }
            binding.tvSign.setVisibility(View.VISIBLE);
            binding.tvSign.setText(sign);
            binding.tvSign.setSelected(true);
        } else {
            binding.ivGender.setVisibility(View.GONE);
            binding.levelView.setVisibility(View.GONE);
            binding.tvSign.setVisibility(View.GONE);
        }

        if (item.getLiveType() == 1) {
            binding.layoutLive.setVisibility(View.VISIBLE);
            binding.ivLiving.setVisibility(View.VISIBLE);
            binding.ivLiving.setImageResource(R.drawable.icon_playing_anim);
            startAnimation(binding.ivLiving);
        } else {
            binding.layoutLive.setVisibility(View.GONE);
            binding.ivLiving.setVisibility(View.GONE);
        }

        // Listeners are set again on each bind, so a recycled row always acts on the item it
        // currently shows.
        binding.getRoot().setOnClickListener(v -> handleItemClick(item, v));
        binding.layoutLive.setOnClickListener(v -> handleLiveClick(item, v));
    }

    public void setOnSearchItemClickListener(OnSearchItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnSearchItemClickListener {
        void onSearchItemClick(Search item);
    }

    /**
     * The cast needs the view's drawable to be an AnimationDrawable. convert sets
     * icon_playing_anim just before calling this.
     */
    public void startAnimation(ImageView mImageView) {
        animDrawable = (AnimationDrawable) mImageView.getDrawable();
        animDrawable.start();
    }

    /**
     * Does nothing when no animation has been started. Otherwise it stops only the one stored
     * last.
     */
    public void stopAnimation() {
        if (animDrawable == null) {
            return;
        }
        if (animDrawable.isRunning()) {
            animDrawable.stop();
        }
    }
}
