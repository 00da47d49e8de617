/*
 * Binds voice-room entries into a diffing list: rows match by room id and are redrawn only when
 * equals reports a change, and each row shows cover, online count and name.
 */
package com.zalveren.miaolive.ui.voiceroom.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.tg.base.model.VoiceItem;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.BaseDiffAdapter;
import com.zalveren.miaolive.databinding.ItemVoiceRoomBinding;
import com.zalveren.miaolive.util.AppChannel;

import java.util.List;

public class VoiceAdapter extends BaseDiffAdapter<VoiceItem, ItemVoiceRoomBinding> {

    public VoiceAdapter(List<VoiceItem> items) {
        super(items, R.layout.item_voice_room);
    }

    @Override
    public boolean areContentsTheSame(@NonNull VoiceItem oldItem, @NonNull VoiceItem newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areItemsTheSame(@NonNull VoiceItem oldItem, @NonNull VoiceItem newItem) {
        return oldItem.getRoomId() == newItem.getRoomId();
    }

    @Override
    protected void onBindItem(@NonNull ItemVoiceRoomBinding binding, VoiceItem item, int position) {

        binding.ivRoomCover.setImage(item.getRoomPic());
        // Prefixing with an empty string passes text, so setText does not treat the number as a
        // string resource id.
        binding.tvOnlineCount.setText("" + item.getAllNum());
        binding.tvRoomName.setText("" + item.getRoomName());
        // INVISIBLE rather than GONE keeps the view's space, so rows keep the same layout whether
        // or not AppChannel.isOverseasOrMoreIn() is true.
        binding.localOnlyView.setVisibility(AppChannel.isOverseasOrMoreIn() ? View.INVISIBLE : View.VISIBLE);
    }

}
