/*
 * Fills one room-manager row with an "IDX:"-prefixed user id, nickname and avatar, and hands the
 * shared listener and row position to the data binding so clicks in the layout can report which
 * row was hit.
 */
package com.zalveren.miaolive.ui.multiplayervideo.adapter

import android.annotation.SuppressLint

import com.zalveren.miaolive.R
import com.zalveren.miaolive.base.BaseAdapter
import com.zalveren.miaolive.databinding.ItemChatRoomManagerBinding
import com.zalveren.miaolive.ui.multiplayervideo.model.ChatRoomManagerInfo

class ChatRoomManagerAdapter(data: List<ChatRoomManagerInfo>?):BaseAdapter<ChatRoomManagerInfo, ItemChatRoomManagerBinding>(data,R.layout.item_chat_room_manager) {
    /**
     * Suppresses the lint warning about building displayed text by concatenation.
     */
    @SuppressLint("SetTextI18n")
    override fun bindItem(binding: ItemChatRoomManagerBinding, item: ChatRoomManagerInfo?, position: Int) {
        binding.tvIdx.text = "IDX:${item?.useridx}"
        binding.tvName.text = item?.nickName
        binding.ivHead.setImage(item?.photo)
        binding.setListener(listener)
        binding.setPosition(position)
    }
}
