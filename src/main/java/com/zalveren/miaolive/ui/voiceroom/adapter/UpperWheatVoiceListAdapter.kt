/*
 * Binds RoomUser entries into rows with alternating background colours, each showing the avatar
 * and nickname. The row position and the adapter's listener are handed to the binding. The seat
 * and remove buttons forward clicks with that position through dispatchChildClick. The manage
 * buttons are made visible when the current user has isManagerVoice set.
 */
package com.zalveren.miaolive.ui.voiceroom.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.zalveren.miaolive.AppHolder
import com.zalveren.miaolive.base.BaseAdapter
import com.zalveren.miaolive.databinding.ItemUpperWheatVoiceBinding
import com.zalveren.miaolive.model.RoomUser
import com.zalveren.miaolive.model.User
import zalveren.com.zm.R

/**
 * 语音房上麦列表
 *
 */
class UpperWheatVoiceListAdapter constructor(data: List<RoomUser>?) : BaseAdapter<RoomUser, ItemUpperWheatVoiceBinding>(data, R.layout.item_upper_wheat_voice) {

    override fun bindItem(binding: ItemUpperWheatVoiceBinding, item: RoomUser?, position: Int) {
        binding.ivAvatar.setImage(item?.photo)
        binding.tvNickname.text = item?.nickname
        // The binding gets the position and listener so that expressions in the item layout can
        // report which row was acted on.
        binding.setPosition(position)
        binding.setListener(listener)

        if (User.get().isManagerVoice) {
            binding.btnManage.visibility = View.VISIBLE
            binding.btnManageMore.visibility = View.VISIBLE
        }
        // the row's seat and remove buttons report to the child-click listener (the queue dialog)
        binding.switchMic.setOnClickListener { dispatchChildClick(it, position) }
        binding.downLine.setOnClickListener { dispatchChildClick(it, position) }
        // Even positions (0, 2, 4) get the emerald_green25 tint and odd ones get white, so row 3
        // is white.
        if (position % 2 == 0) {
            binding.root.setBackgroundColor(ContextCompat.getColor(AppHolder.getInstance(), R.color.emerald_green25))
        } else {
            binding.root.setBackgroundColor(ContextCompat.getColor(AppHolder.getInstance(), R.color.white))
        }
    }
}
