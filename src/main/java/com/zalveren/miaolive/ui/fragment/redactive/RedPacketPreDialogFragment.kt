/*
 * Shows a bottom dialog that lists red packets from data and reports the user's choice to a
 * listener. data lives in arguments, and initList reads it in onCreateView while also wiring the
 * row, close and confirm clicks. Tapping a row or confirm dismisses the dialog and then calls the
 * listener, while close only dismisses.
 */
package com.zalveren.miaolive.ui.fragment.redactive

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalveren.miaolive.R
import com.zalveren.miaolive.databinding.DialogPreRedPacketBinding
import com.zalveren.miaolive.model.RedPacketPreItem
import com.zalveren.miaolive.model.RedPacketPreList
import com.zalveren.miaolive.ui.adapter.RedPacketPreAdapter
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import com.zalveren.miaolive.util.ViewUtils

class RedPacketPreDialogFragment : BaseDialogFragment() {

    private lateinit var binding: DialogPreRedPacketBinding
    /**
     * Must be set by the caller before onCreateView, because initList reads it there. It is
     * stored in arguments, so a dialog the system restores lists the same packets.
     */
    var data: RedPacketPreList
        get() = requireArguments().getSerializable("data") as RedPacketPreList
        set(value) {
            // Creates arguments on the first set and keeps any entries already there, replacing
            // only data.
            arguments = (arguments ?: Bundle()).apply { putSerializable("data", value) }
        }
    var listener: OnPreRedPacketListener? = null

    private fun initList() {
        val adapter = RedPacketPreAdapter()
        binding.c.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.VERTICAL, false)
        // The clicked position is turned into the adapter's item at that position before it is
        // passed on.
        adapter.setOnItemClickListener { _, _, position -> onItemClick(adapter.getItem(position)) }
        adapter.setList(data)
        binding.c.adapter = adapter
        // The buttons are wired here because initList is the only setup step, run once per view
        // creation.
        binding.b.setOnClickListener { onCloseClick(it) }
        binding.e.setOnClickListener { onConfirmClick(it) }
    }

    private fun onItemClick(item: RedPacketPreItem) {
        // Dismisses first, so the listener runs while the dialog is already closing.
        dismiss()
        listener?.onItemSelected(item)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        dismiss()
        listener?.onConfirm()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_pre_red_packet, container, false
        )
        initList()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Pinned to the bottom with a height of 485 dp.
        applyWindow(Gravity.BOTTOM, width, ViewUtils.dpToPx(485))
    }

    /**
     * onItemSelected fires for a tapped row and onConfirm for the confirm button; the close button
     * calls neither.
     */
    interface OnPreRedPacketListener {
        fun onItemSelected(item: RedPacketPreItem)
        fun onConfirm()
    }
}
