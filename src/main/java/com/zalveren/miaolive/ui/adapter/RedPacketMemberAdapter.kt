/*
 * Lists the members who opened a red packet, each with a shortened name, an amount formatted
 * through FormatUtil, and an avatar. A heat icon appears on the member whose isHeat is set.
 * markTopLuck sets that flag only after every packet is taken.
 */
package com.zalveren.miaolive.ui.adapter

import android.content.Context
import com.zalveren.miaolive.R
import com.zalveren.miaolive.base.BaseAdapter
import com.zalveren.miaolive.databinding.ItemRedPacketMemberBinding
import com.zalveren.miaolive.model.RedPacketLuck
import com.zalveren.miaolive.util.FormatUtil
import com.zalveren.miaolive.util.ViewUtils

/**
 * 红包心跳查看 成员列表
 */
class RedPacketMemberAdapter(private val context: Context?, private val members: MutableList<RedPacketLuck.MemberLuck>?) :
    BaseAdapter<RedPacketLuck.MemberLuck, ItemRedPacketMemberBinding>(
        members,
        R.layout.item_red_packet_member
    ){

    /**
     * 红包全部领完时标记领取最多的成员
     */
    fun markTopLuck(packetNumber: Int) {
        // Runs only when the member count equals packetNumber. For example, 5 members for 5
        // packets marks one member, while 4 members, or a null list, marks none.
        if (members?.let { packetNumber == it.size } == true) {
            // maxByOrNull returns the first member with the highest total, so a tie goes to the
            // earlier entry. Flags on other members are not cleared, and the rows show the change
            // only after they are bound again.
            members.maxByOrNull {
                it.total
            }.let {
                it?.isHeat = true
            }
        }
    }

    override fun convert(
        binding: ItemRedPacketMemberBinding,
        item: RedPacketLuck.MemberLuck?,
        position: Int
    ) {
        item?.let {
            val formatWanCount = FormatUtil.formatWanCount(context, it.total)
            // Names are cut by ellipsizeText to a limit of 5.
            binding.tvMemberName.text = FormatUtil.ellipsizeText(item.myname, 5)
            binding.tvMemberTotal.text = formatWanCount
            binding.ivMemberAvatar.setImage(item.smallpic)
            ViewUtils.setVisible(binding.ivMemberHeat, item.isHeat )
        }
    }

}
