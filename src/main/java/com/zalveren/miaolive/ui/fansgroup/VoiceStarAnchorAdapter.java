/*
 * Shows voice-room star anchors as selectable cards, with a single selection kept by position that
 * starts at the first item. JoinFansGroupDF changes the selection and redraws the list itself, and
 * reads the selected anchor when it joins and marks it.
 */
package com.zalveren.miaolive.ui.fansgroup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.ItemVoiceStarAnchorBinding;
import com.zalveren.miaolive.model.VoiceStarAnchorList;

import java.util.List;

public class VoiceStarAnchorAdapter extends BaseAdapter<VoiceStarAnchorList.VoiceStarAnchor, ItemVoiceStarAnchorBinding> {

    private Context context;
    /**
     * The same list object passed to super, kept here so getSelectedAnchor can index it.
     */
    private List<VoiceStarAnchorList.VoiceStarAnchor> anchors;
    private int selectedPosition = 0;

    public VoiceStarAnchorAdapter(Context context, List<VoiceStarAnchorList.VoiceStarAnchor> anchors) {
        super(anchors, R.layout.item_voice_star_anchor);
        this.anchors = anchors;
        this.context = context;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Needs a non-empty list: with an empty one, get(0) throws IndexOutOfBoundsException.
     */
    public VoiceStarAnchorList.VoiceStarAnchor getSelectedAnchor() {
        return anchors.get(selectedPosition);
    }

    /**
     * Does not redraw; the caller must call notifyDataSetChanged, as JoinFansGroupDF does.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void onBindItem(@NonNull ItemVoiceStarAnchorBinding binding, VoiceStarAnchorList.VoiceStarAnchor anchor, int position) {
        // Every property is set in both branches because rows are reused, so a row that was
        // selected before has to be reset.
        if (position == selectedPosition) {
            binding.layoutRoot.setBackgroundResource(R.drawable.bg_voice_star_anchor_selected);
            binding.viewMask.setVisibility(View.GONE);
            binding.ivChoice.setBackgroundResource(R.drawable.ic_choice_selected);
            binding.tvNickname.setSelected(true);
        } else {
            binding.layoutRoot.setBackgroundResource(R.color.white_half);
            binding.viewMask.setVisibility(View.VISIBLE);
            binding.ivChoice.setBackgroundResource(R.drawable.ic_choice_normal);
            binding.tvNickname.setSelected(false);
        }

        binding.ivAvatar.setImage(anchor.getSmallPic());
        binding.tvNickname.setText(anchor.getNickName());
    }
}
