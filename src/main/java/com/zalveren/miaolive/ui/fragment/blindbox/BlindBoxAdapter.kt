/*
 * Binds each Gift to a blind-box gift row, showing its icon and its price next to a 12dp coin
 * icon.
 */
package com.zalveren.miaolive.ui.fragment.blindbox

import androidx.core.content.ContextCompat
import com.zalveren.miaolive.AppHolder
import com.zalveren.miaolive.R
import com.zalveren.miaolive.base.BaseAdapter
import com.zalveren.miaolive.databinding.ItemBlindBoxGiftBinding
import com.zalveren.miaolive.model.Gift
import com.zalveren.miaolive.util.DensityUtil

class BlindBoxAdapter(data: List<Gift>?) :
    BaseAdapter<Gift, ItemBlindBoxGiftBinding>(data, R.layout.item_blind_box_gift) {

    override fun convert(binding: ItemBlindBoxGiftBinding, item: Gift?, position: Int) {
        binding.ivGift.setImage(item?.icon)
        val drawable =
            ContextCompat.getDrawable(AppHolder.getInstance(), R.drawable.ic_social_coin_of_boil)
        // setCompoundDrawables draws with the drawable's own bounds, so without setting them here
        // the coin would have zero size and not appear.
        drawable?.setBounds(0, 0, DensityUtil.dpToPx(12f), DensityUtil.dpToPx(12f))
        binding.tvPrice.setCompoundDrawables(drawable, null, null, null)
        // The price text is only written for a non-null item.
        item?.let {
            binding.tvPrice.text = it.price.toString()
        }
    }
}
