/*
 * Binds one sign-in day per SignInfo into a row of day cells joined by line segments. A signState
 * of 2 selects the day's cell, coin and left segment, 1 shows the current-day marker, and any
 * other value shows the grey dot. Each cell's right segment and progress dot depend on the next
 * item's state, so the adapter keeps the whole list.
 */
package com.zalveren.miaolive.ui.adapter

import com.zalveren.miaolive.AppHolder
import com.zalveren.miaolive.base.BaseAdapter
import com.zalveren.miaolive.databinding.ItemTaskSignBinding
import com.zalveren.miaolive.model.mytask.SignInfo
import com.zalveren.miaolive.util.setVisible
import zalveren.com.zm.R

class TaskSignAdapte(data: List<SignInfo>) :
    BaseAdapter<SignInfo, ItemTaskSignBinding>(data, R.layout.item_task_sign) {

    /**
     * Kept so a cell can look ahead at items[position + 1].
     */
    private val items = data

    override fun bindItem(binding: ItemTaskSignBinding, item: SignInfo, position: Int) {
        binding.tvSignDay.text = AppHolder.getInstance().getString(R.string.task_sign_day_num, item.signDay)

        binding.layoutSignDay.isSelected = item.signState == 2
        binding.ivSignCurrentDay.setVisible(item.signState == 1)
        binding.ivSignCoin.isSelected = item.signState == 2

        binding.tvMaxCoin.text = AppHolder.getInstance().getString(R.string.task_sign_max_money, item.maxCoin)
        binding.tvMaxCoin.isSelected = item.signState != 0

        // Position 0 draws a start cap and position 6 an end cap, so the caps fit a seven-day
        // list; every other position draws plain segments.
        when (position) {
            0 -> {
                binding.viewLineStart.setBackgroundResource(R.drawable.shape_line_start_point_bg)
                binding.viewLineEnd.setBackgroundResource(R.drawable.shape_line_shape_bg)
            }

            6 -> {
                binding.viewLineStart.setBackgroundResource(R.drawable.shape_line_shape_bg)
                binding.viewLineEnd.setBackgroundResource(R.drawable.shape_line_end_point_bg)
            }

            else -> {
                binding.viewLineStart.setBackgroundResource(R.drawable.shape_line_shape_bg)
                binding.viewLineEnd.setBackgroundResource(R.drawable.shape_line_shape_bg)
            }
        }

        binding.viewLineStart.isSelected = item.signState == 2

        // The last item has no next day, so its end segment keeps whatever selected state the
        // recycled view had.
        if (position + 1 < items.size) {
            binding.viewLineEnd.isSelected = items[position + 1].signState == 2
        }

        // The dot marks the last signed day in a run: for states [2, 2, 0] only position 1 shows
        // it. For a last item that is not signed, the else branch stops at signState == 2 and
        // never indexes past the list.
        if (item.signState == 2 && items.size == position + 1) {
            binding.ivProgressDot.setVisible(true)
        } else {
            if (item.signState == 2 && items[position + 1].signState != 2) {
                binding.ivProgressDot.setVisible(true)
            } else {
                binding.ivProgressDot.setVisible(false)
            }
        }

        binding.viewGreyDot.setVisible(item.signState != 2)

        // spState 0 hides the gift box, 2 shows it selected and 1 shows it enabled.
        binding.ivSignGiftBox.setVisible(item.spState != 0)
        binding.ivSignGiftBox.isSelected = item.spState == 2
        binding.ivSignGiftBox.isEnabled = item.spState == 1

        // Position and listener are handed to the data-binding layout, which wires the click.
        binding.setPosition(position)
        binding.setListener(listener)
    }
}
