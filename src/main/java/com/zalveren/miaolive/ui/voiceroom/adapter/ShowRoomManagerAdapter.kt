/*
 * Binds each room admin entry to a row showing its avatar and a role label derived from its lead
 * level. The constructor flag changes only the label chosen for level 100.
 */
package com.zalveren.miaolive.ui.voiceroom.adapter

import com.zalveren.miaolive.base.BaseAdapter
import com.zalveren.miaolive.databinding.ItemRoomManagerBinding
import com.zalveren.miaolive.model.ChatRoomFollowInfo
import zalveren.com.zm.R

class ShowRoomManagerAdapter(
    data: MutableList<ChatRoomFollowInfo.RoomAdminBean>,
    private val isRoomVoiceFive: Boolean
) : BaseAdapter<ChatRoomFollowInfo.RoomAdminBean, ItemRoomManagerBinding>(
    data,
    R.layout.item_room_manager
) {

    override fun bindItem(
        binding: ItemRoomManagerBinding,
        item: ChatRoomFollowInfo.RoomAdminBean?,
        position: Int
    ) {
        binding.ivAvatar.setImage(item?.photo)
        // A null item leaves the label null. Any lead other than 50, 60, 90 or 100 yields an empty
        // label.
        binding.tvRole.text = item?.let { getLeadName(it.lead) }
    }

    /**
     * Maps an admin level to its role label; level 100 reads differently in five-seat voice rooms.
     */
    fun getLeadName(lead: Int): String = when(lead) {
        50 -> "管理员"
        60 -> "场控"
        90 -> "副室主"
        100 -> if(isRoomVoiceFive) "主播" else "室主"
        else -> ""
    }

}
