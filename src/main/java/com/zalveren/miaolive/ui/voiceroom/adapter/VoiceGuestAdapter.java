/*
 * Binds voice-room seats: each bind maps the list position to a real seat index, sizes and pads
 * the seat view, sets lock and talking state, then wires a click on whichever of the invite or
 * choose views is visible.
 */
package com.zalveren.miaolive.ui.voiceroom.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.app.ui.adapter.GalleryItemBinder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.RvGuestLayoutBinding;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo;
import com.zalveren.miaolive.ui.voiceroom.view.VoiceTalkView;
import com.zalveren.miaolive.util.DensityUtil;

import java.util.List;

public class VoiceGuestAdapter extends BaseAdapter<VideoChatSeatInfo, RvGuestLayoutBinding> {

    private GalleryItemBinder<VideoChatSeatInfo> itemClickListener;

    public VoiceGuestAdapter(List<VideoChatSeatInfo> list) {
        super(list, R.layout.rv_guest_layout);
    }

    private void onPrimaryActionClick(VideoChatSeatInfo model, int position, View view) {
        itemClickListener.onItemClick(null, view, model, position);
    }

    private void onSecondaryActionClick(VideoChatSeatInfo model, int position, View view) {
        itemClickListener.onItemClick(null, view, model, position);
    }

    private void setSeatLayout(VoiceTalkView voiceTalkView, int realPosition, VideoChatSeatInfo seat) {
        // Seat 0 is drawn at 50dp and passes index 0; every other seat uses 43dp with its real
        // index.
        if (realPosition == 0) {
            voiceTalkView.setSeatParam(DensityUtil.dp2px(50f), DensityUtil.dp2px(50f), 0);
        } else {
            voiceTalkView.setSeatParam(DensityUtil.dp2px(43f), DensityUtil.dp2px(43f), realPosition);
        }

        // Padding is reset first because views are recycled; only real seats 2 and 3 of a
        // five-seat layout get 100dp on the left or right.
        voiceTalkView.setPadding(0, 0, 0, 0);
        if (seat.getVoiceFive()) {
            if (realPosition == 2) {
                voiceTalkView.setPadding(DensityUtil.dp2px(100f), 0, 0, 0);
            } else if (realPosition == 3) {
                voiceTalkView.setPadding(0, 0, DensityUtil.dp2px(100f), 0);
            }
        }
    }

    @Override
    protected void onBindItem(@NonNull RvGuestLayoutBinding binding, VideoChatSeatInfo item, int position) {
        // The item converts the adapter position, so layout, lock state and click callbacks all
        // use the real seat index, not the list position.
        int realPosition = item.getRealIndex(position);
        setSeatLayout(binding.voiceTalkView, realPosition, item);
        binding.voiceTalkView.setLockSeat(item, realPosition);

        // A seat never shows talking while locked, with audio off or when isTalk() is false;
        // otherwise talking is on only when isTalking() equals 1.
        if (item.getUser().isLock() || !item.getUser().isAudioOn() || !item
                .getUser().isTalk()) {
            binding.voiceTalkView.setTalking(false);
        } else {
            binding.voiceTalkView.setTalking(item.isTalking() == 1);
        }

        if (itemClickListener == null) return;

        //设置邀请和选择座位
        View addView = binding.voiceTalkView.findViewById(R.id.voice_seat_add);
        View chooseView = binding.voiceTalkView.findViewById(R.id.voice_seat_choose);
        // Runs after setLockSeat, which can change which view is visible; the add view wins if
        // both are visible, and neither gets a listener when both are hidden.
        if (addView != null && addView.getVisibility() == View.VISIBLE) {
            addView.setOnClickListener(v -> onPrimaryActionClick(item, realPosition, v));
        } else if (chooseView != null && chooseView.getVisibility() == View.VISIBLE) {
            chooseView.setOnClickListener(v -> onSecondaryActionClick(item, realPosition, v));
        }
    }

    public void setItemClickListener(GalleryItemBinder<VideoChatSeatInfo> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
