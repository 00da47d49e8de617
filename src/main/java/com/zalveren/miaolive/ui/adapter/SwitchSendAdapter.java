/*
 * Lists room users as possible send targets and highlights the row whose user idx equals the idx
 * given at construction.
 */
package com.zalveren.miaolive.ui.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.ItemSwitchSendBinding;
import com.zalveren.miaolive.model.RoomUser;

import java.util.List;

public class SwitchSendAdapter extends BaseAdapter<RoomUser, ItemSwitchSendBinding> {

    private int selectedIdx;

    public SwitchSendAdapter(List<RoomUser> list, int selected) {
        super(list, R.layout.item_switch_send);
        this.selectedIdx = selected;
    }

    @Override
    protected void bindData(@NonNull ItemSwitchSendBinding binding, RoomUser item, int position) {
        binding.nameText.setText(item.getNickname());
        // The match is on user idx, not position, so the highlight follows the user if the list
        // order changes.
        if (item.getIdx() == selectedIdx) {
            binding.nameText.setBackgroundResource(R.color.colorYellowF1);
            binding.nameText.setTextColor(Color.parseColor("#EE5050"));
        } else {
            // Both colours are reset in the else branch, because a recycled row may still carry
            // the highlight.
            binding.nameText.setBackgroundColor(Color.TRANSPARENT);
            binding.nameText.setTextColor(Color.parseColor("#333333"));
        }
    }
}
