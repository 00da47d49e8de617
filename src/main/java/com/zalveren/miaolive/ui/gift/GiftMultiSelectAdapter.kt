/*
 * Renders the selected gifts as item_multi_select_gift rows, each showing only that gift's hotIcon
 * image.
 */
package com.zalveren.miaolive.ui.gift

import com.zalveren.miaolive.R
import com.zalveren.miaolive.base.BaseAdapter
import com.zalveren.miaolive.databinding.ItemMultiSelectGiftBinding
import com.zalveren.miaolive.model.Gift

/**
 * @description 送礼已选中列表
 */
class GiftMultiSelectAdapter(data: List<Gift>) :
    BaseAdapter<Gift, ItemMultiSelectGiftBinding>(data, R.layout.item_multi_select_gift) {
    /**
     * Any other Gift field is ignored; a null item passes a null icon to setImage.
     */
    override fun convert(binding: ItemMultiSelectGiftBinding, item: Gift?, position: Int) {
        binding.ivIcon.setImage(item?.hotIcon)
    }
}
