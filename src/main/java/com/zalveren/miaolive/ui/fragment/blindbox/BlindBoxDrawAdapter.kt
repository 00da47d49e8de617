/*
 * Binds each BlindBoxInfo from a draw result to a grid cell, showing its count and the icon of the
 * gift that GiftManager finds for its giftId.
 */
package com.zalveren.miaolive.ui.fragment.blindbox

import com.zalveren.miaolive.R
import com.zalveren.miaolive.base.BaseAdapter
import com.zalveren.miaolive.databinding.ItemBlindBoxDrawGiftBinding
import com.zalveren.miaolive.manager.GiftManager
import com.zalveren.miaolive.model.BlindBoxInfo

class BlindBoxDrawAdapter(data: MutableList<BlindBoxInfo>?) :
    BaseAdapter<BlindBoxInfo, ItemBlindBoxDrawGiftBinding>(data, R.layout.item_blind_box_draw_gift) {

    override fun convert(binding: ItemBlindBoxDrawGiftBinding, item: BlindBoxInfo?, position: Int) {
        // The count label is written before the null check and reads as "X" followed by the
        // number.
        binding.tvNum.text = "X${item?.num}"
        item?.let { box ->
            binding.ivGift.setImage(GiftManager.getInstance().findGift(box.giftId)?.icon)
        }
    }
}
