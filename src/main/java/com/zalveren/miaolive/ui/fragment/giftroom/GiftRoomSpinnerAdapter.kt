/*
 * Abstract spinner adapter that shows a list of arbitrary items as text, with subclasses supplying
 * the label through getItemText. The closed spinner and its drop-down rows use separate layouts
 * and binding types. Each path keeps its binding in the row view's tag when it inflates the row
 * and takes it back from the tag when the view is reused.
 */
package com.zalveren.miaolive.ui.fragment.giftroom

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.databinding.DataBindingUtil
import com.zalveren.miaolive.R
import com.zalveren.miaolive.databinding.ItemSelectGiftRoom2Binding
import com.zalveren.miaolive.databinding.ItemSelectGiftRoomBinding

/**
 * Items are typed as Any, so only getItemText decides what each one shows; the count follows the
 * list's current size.
 */
abstract class GiftRoomSpinnerAdapter(private val context: Context, private val items: List<Any>) : BaseAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(i: Int): Any {
        return items[i]
    }

    override fun getItemId(i: Int): Long {
        // The row id is simply the position.
        return i.toLong()
    }

    override fun getDropDownView(i: Int, view: View?, group: ViewGroup?): View {
        val binding: ItemSelectGiftRoom2Binding
        val resultView: View
        if (view == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_select_gift_room_2, null, false)
            resultView = binding.root
            resultView.tag = binding
        } else {
            // The tag cast assumes the recycled view was made by this same method, since getView
            // tags its rows with a different binding type.
            binding = view.tag as ItemSelectGiftRoom2Binding
            resultView = view
        }
        binding.tvName.text = getItemText(i)

        return resultView
    }

    override fun getView(i: Int, view: View?, group: ViewGroup?): View {
        val binding: ItemSelectGiftRoomBinding
        val resultView: View
        if (view == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_select_gift_room, null, false)
            resultView = binding.root
            resultView.tag = binding
        } else {
            // Same tag-reuse pattern as the drop-down path, but with the closed-spinner binding.
            binding = view.tag as ItemSelectGiftRoomBinding
            resultView = view
        }
        binding.tvName.text = getItemText(i)
        return resultView
    }

    abstract fun getItemText(position: Int): String
}
