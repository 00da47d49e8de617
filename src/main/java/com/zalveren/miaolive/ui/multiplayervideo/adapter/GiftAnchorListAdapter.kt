/*
 * Binds the avatar chips used to pick gift recipients among seated users. Each chip is highlighted
 * when RoomUserManager's selected set holds the user and is labelled by seat number, with seat 0
 * shown as the anchor.
 */
package com.zalveren.miaolive.ui.multiplayervideo.adapter

import android.graphics.Color

import com.zalveren.miaolive.R
import com.zalveren.miaolive.base.BaseAdapter
import com.zalveren.miaolive.databinding.ItemGiftAnchorBinding
import com.zalveren.miaolive.manager.RoomUserManager
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo

class GiftAnchorListAdapter(data: List<VideoChatSeatInfo>?) : BaseAdapter<VideoChatSeatInfo, ItemGiftAnchorBinding>(data,
    R.layout.item_gift_anchor) {

    override fun bindItem(binding: ItemGiftAnchorBinding, item: VideoChatSeatInfo?, position: Int) {
        item?.user?.photo?.let {
            binding.ivHead.setImage(it)
        }
        item?.user?.let {
            // Selection is read only at bind time, so a chip's highlight changes only when the row
            // is bound again.
            val isChecked: Boolean = RoomUserManager.getInstance().getSelectedUsers().contains(it)
            if (isChecked) {
                binding.ivHead.setBorderColor(Color.parseColor("#FFC703"))
                binding.tvIndex.setBackgroundResource(R.drawable.gift_anchor_selected_bg)
            } else if (!isChecked) {
                // A fully transparent border hides the selection ring while keeping the same
                // border call in both states.
                binding.ivHead.setBorderColor(Color.parseColor("#00000000"))
                binding.tvIndex.setBackgroundResource(R.drawable.gift_anchor_normal_bg)
            }
        }
        // The root is tagged with the user's idx, or null when the item or user is missing.
        binding.root.tag = item?.user?.idx

        val isAnchor: Boolean = item != null && item.user?.nIndex == 0
        if (isAnchor) {
            binding.tvIndex.text = binding.root.resources.getString(R.string.anchor)
        } else {
            // A seat number followed by a fixed suffix, so nIndex 2 gives "2麦".
            binding.tvIndex.text = "${item?.user?.nIndex}麦"
        }
    }
}
