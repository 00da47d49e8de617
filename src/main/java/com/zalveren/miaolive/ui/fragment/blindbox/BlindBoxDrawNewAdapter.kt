/*
 * Binds each BlindBoxInfo to a draw-result cell with a count badge, an icon and a gift name. The
 * icon falls back to GiftManager's fallback lookup when the main lookup gives no icon.
 */
package com.zalveren.miaolive.ui.fragment.blindbox

import android.annotation.SuppressLint
import android.view.View
import com.zalveren.miaolive.R
import com.zalveren.miaolive.base.BaseAdapter
import com.zalveren.miaolive.databinding.ItemBlindBoxDrawGiftNewBinding
import com.zalveren.miaolive.manager.GiftManager
import com.zalveren.miaolive.model.BlindBoxInfo

class BlindBoxDrawNewAdapter(data: MutableList<BlindBoxInfo>?) :
    BaseAdapter<BlindBoxInfo, ItemBlindBoxDrawGiftNewBinding>(data, R.layout.item_blind_box_draw_gift_new) {

    @SuppressLint("SetTextI18n")
    override fun convert(binding: ItemBlindBoxDrawGiftNewBinding, item: BlindBoxInfo?, position: Int) {
        item?.apply {
            // The badge shows only for a positive num; for example, a num of 3 shows "x3", and 0
            // hides it.
            binding.tvNum.visibility = if (item.num > 0) View.VISIBLE else View.GONE
            binding.tvNum.text = "x${item.num}"
        } ?: run {
            binding.tvNum.visibility = View.GONE
        }
        item?.let { box ->
            val gift = GiftManager.getInstance().findGift(box.giftId)
            var icon = gift?.icon
            // The fallback lookup runs only when the gift is missing or has no icon.
            if (icon == null) {
                icon = GiftManager.getInstance().findFallbackGift(box.giftId)?.icon
            }
            binding.ivGift.setImage(icon)
            // The name comes from findGift alone, so a gift shown through the fallback icon gets a
            // null name.
            binding.tvName.text = GiftManager.getInstance().findGift(box.giftId)?.name
        }
    }
}
