/*
 * Binds a list of RoomUser rows with avatar and nickname. The shared listener and row position go
 * to the data binding, and the two buttons in each row report their clicks through the child-click
 * path.
 */
package com.zalveren.miaolive.ui.multiplayervideo.adapter

import com.zalveren.miaolive.R
import com.zalveren.miaolive.base.BaseAdapter
import com.zalveren.miaolive.databinding.ItemUpperWheatBinding
import com.zalveren.miaolive.model.RoomUser

class UpperWheatListAdapter(data: List<RoomUser>?):BaseAdapter<RoomUser, ItemUpperWheatBinding>(data, R.layout.item_upper_wheat) {

    override fun bindItem(binding: ItemUpperWheatBinding, item: RoomUser?, position: Int) {
        binding.ivHead.setImage(item?.photo)
        binding.tvName.text = item?.nickname
        // The position is written on every bind, so a recycled row reports its current position
        // rather than its old one.
        binding.setPosition(position)
        binding.setListener(listener)
        // the row's seat and remove buttons report to the child-click listener (the queue dialog)
        binding.ivAvatar.setOnClickListener { dispatchChildClick(it, position) }
        binding.ivKick.setOnClickListener { dispatchChildClick(it, position) }
    }
}
