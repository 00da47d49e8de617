/*
 * Shows a list of SelectorInfo choices as rows from item_bottom_select_text; the base adapter
 * calls convert for each row, which sets only the item's content text.
 */
package com.zalveren.miaolive.ui.adapter

import com.zalveren.miaolive.R
import com.zalveren.miaolive.base.BaseAdapter
import com.zalveren.miaolive.databinding.ItemBottomSelectTextBinding
import com.zalveren.miaolive.model.SelectorInfo

class BottomSelectorAdapter(list: List<SelectorInfo>) :
    BaseAdapter<SelectorInfo, ItemBottomSelectTextBinding>(list, R.layout.item_bottom_select_text) {

    override fun convert(
        binding: ItemBottomSelectTextBinding,
        item: SelectorInfo,
        position: Int
    ) {
        binding.tvContent.text = item.content
    }

}
