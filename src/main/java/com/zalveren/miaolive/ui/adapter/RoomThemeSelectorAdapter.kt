/*
 * Shows room themes with at most one highlighted, tracked by selectedIndex, where -1 means none is
 * selected. selectPosition stores the index and redraws every row. setSelectedPosition only stores
 * it, so it suits the time before the first bind, or else the caller must refresh the rows.
 */
package com.zalveren.miaolive.ui.adapter

import android.annotation.SuppressLint
import android.view.View
import com.tg.base.view.ImageLoader
import com.zalveren.miaolive.R
import com.zalveren.miaolive.base.BaseAdapter
import com.zalveren.miaolive.databinding.ItemThemeSelectorBinding
import com.zalveren.miaolive.model.VrRoomThemeBean

class RoomThemeSelectorAdapter(private var themes: MutableList<out VrRoomThemeBean>?) : BaseAdapter<VrRoomThemeBean, ItemThemeSelectorBinding>(
    themes,
    R.layout.item_theme_selector
) {

    private var selectedIndex = -1

    @SuppressLint("NotifyDataSetChanged")
    fun selectPosition(position: Int) {
        this.selectedIndex = position
        this.notifyDataSetChanged()
    }

    public fun setSelectedPosition(position: Int) {
        this.selectedIndex = position
    }

    override fun convert(
        binding: ItemThemeSelectorBinding,
        item: VrRoomThemeBean?,
        position: Int
    ) {
        item?.let {
            // The row whose position equals selectedIndex gets the selected background and the
            // check icon, and all other rows get the normal background with the icon gone.
            binding.layoutTheme.setBackgroundResource(
                if (selectedIndex == position) R.mipmap.theme_selected_bg else R.mipmap.theme_normal_bg
            )
            binding.ivSelected.visibility = if (selectedIndex == position) View.VISIBLE else View.GONE
            ImageLoader.load(it.imageUrl, binding.ivTheme)
            binding.tvThemeName.text = it.themeName
            // Position and itemClickListener go into the binding so a tap on the theme reports its
            // position.
            binding.setPosition(position)
            binding.setListener(itemClickListener)
        }

    }

}
