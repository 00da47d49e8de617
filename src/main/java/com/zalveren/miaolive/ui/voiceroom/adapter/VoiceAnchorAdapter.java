/*
 * Binds voice anchor entries into a diffing list: rows match by user index and are rebound when
 * equals reports a change, and each row fills avatar, name, location, room name, ring animation,
 * level and a formatted charm count.
 */
package com.zalveren.miaolive.ui.voiceroom.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.BaseDiffAdapter;
import com.zalveren.miaolive.databinding.ItemVoiceAnchorListBinding;
import com.zalveren.miaolive.model.VoiceAnchorItem;
import com.zalveren.miaolive.util.FormatUtil;

import java.util.List;

public class VoiceAnchorAdapter extends BaseDiffAdapter<VoiceAnchorItem, ItemVoiceAnchorListBinding> {

    /**
     * Kept only so FormatUtil can format the charm count on each bind.
     */
    private final Context context;

    public VoiceAnchorAdapter(List<VoiceAnchorItem> items, Context context) {
        super(items, R.layout.item_voice_anchor_list);
        this.context = context;
    }

    @Override
    public boolean areContentsTheSame(@NonNull VoiceAnchorItem oldItem, @NonNull VoiceAnchorItem newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areItemsTheSame(@NonNull VoiceAnchorItem oldItem, @NonNull VoiceAnchorItem newItem) {
        return oldItem.getUseridx() == newItem.getUseridx();
    }

    @Override
    protected void onBindItem(@NonNull ItemVoiceAnchorListBinding binding, VoiceAnchorItem item, int position) {
        binding.ivAvatar.setImage(item.getBigPic());
        binding.tvNickname.setText(item.getMyName());
        binding.tvLocation.setText(item.getGps());
        // The server id label is shown only when luckyidx is positive, but its text is set on
        // every bind, so a recycled row never keeps an older value.
        binding.tvServerId.setVisibility(item.getLuckyidx() > 0 ? View.VISIBLE : View.GONE);
        binding.tvServerId.setText(String.valueOf(item.getServerId()));
        binding.tvRoomName.setText(item.getRoomName());
        // Marks the room name selected on every bind; a TextView only runs marquee scrolling while
        // it is selected.
        binding.tvRoomName.setSelected(true);
        binding.ringAnimView.setWebpAnim(R.drawable.voice_anchor_ring_anim);
        binding.levelView.initLevelRes(item.getLevel(), item.getGrade());
        // Charm is formatted through FormatUtil with the stored context rather than shown as a raw
        // number.
        binding.tvCharm.setText(FormatUtil.formatCountPrecise(context, item.getCharmValue()));
    }
}
