/*
 * Lets the user pick one time value from a row of preset option views and reports it through a
 * callback. Each option's String tag is its numeric value. The value passed to create is
 * preselected, clicks move the selection, and confirm hands selectedTime to the callback and
 * closes.
 */
package com.zalveren.miaolive.ui.multiplayervideo.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.zalveren.miaolive.R
import com.zalveren.miaolive.databinding.DfChatRoomSetTimeBinding
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment

class ChatRoomSetTimeDF : BaseDialogFragment() {

    private lateinit var mBinding: DfChatRoomSetTimeBinding
    private var selectedTime = 0
    /**
     * The callback is held only in a field and not in arguments. After the system recreates the
     * fragment it is null, and confirm only dismisses.
     */
    private var onTimeSelected: ((Int) -> Unit)? = null

    companion object {
        fun create(defaultTime: Int, onSelect: ((Int) -> Unit)?) =
            ChatRoomSetTimeDF().apply {
                arguments = Bundle().apply {
                    putInt("time", defaultTime)
                }
                onTimeSelected = onSelect
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.df_chat_room_set_time, container, false)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        applyDefaultWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            selectedTime = it.getInt("time", selectedTime)
        }

        // 初始化选项
        for (i in 0 until mBinding.layoutTimeOptions.childCount) {
            val child = mBinding.layoutTimeOptions.getChildAt(i)
            // Every child of layoutTimeOptions needs a String tag of digits, because a missing or
            // non-numeric tag throws. If no tag equals selectedTime, no option starts selected.
            val time = (child.tag as String).toInt()
            if (time == selectedTime) {
                child.isSelected = true
            }
            child.setOnClickListener {
                selectOption(it)
                selectedTime = (child.tag as String).toInt()
            }
        }

        // selectedTime is reported even when no option was clicked. That is the value from create,
        // or 0 without arguments.
        mBinding.btnConfirm.setOnClickListener {
            onTimeSelected?.invoke(selectedTime)
            dismiss()
        }
    }

    private fun selectOption(view: View) {
        for (i in 0 until mBinding.layoutTimeOptions.childCount) {
            mBinding.layoutTimeOptions.getChildAt(i).isSelected = false
        }
        view.isSelected = true
    }
}
