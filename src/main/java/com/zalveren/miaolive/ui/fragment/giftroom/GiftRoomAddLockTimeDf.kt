/*
 * Lets the user pick a time from a spinner and sends it over the socket as message 21004, along
 * with the user's idx. The choices come from GiftManager's pwdRoomGiftTime stream, observed on the
 * main thread for this fragment's lifecycle. Each emission rebuilds the spinner and preselects an
 * entry. The spinner's selection listener writes selectedTime, which the confirm button reads,
 * while cancel only closes the dialog.
 */
package com.zalveren.miaolive.ui.fragment.giftroom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.databinding.DataBindingUtil
import com.rxjava.rxlife.lifeOnMain
import com.zalveren.miaolive.R
import com.zalveren.miaolive.databinding.DfGiftRoomAddTimeBinding
import com.zalveren.miaolive.manager.GiftManager
import com.zalveren.miaolive.model.TimeNum
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import com.zalveren.miaolive.util.ViewUtils

/**
 * @description :密码房礼物延迟
 */
class GiftRoomAddLockTimeDf : BaseDialogFragment() {

    private lateinit var mBinding: DfGiftRoomAddTimeBinding

    /**
     * Null until the spinner reports a selection, for instance when the time list has not arrived
     * before the user confirms.
     */
    private var selectedTime: Int? = null

    companion object {

        @JvmStatic
        fun newInstance(): GiftRoomAddLockTimeDf = GiftRoomAddLockTimeDf()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding =
            DataBindingUtil.inflate(inflater, R.layout.df_gift_room_add_time, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each emission replaces the adapter and listener, so a later list resets the selection.
        GiftManager.getInstance().pwdRoomGiftTime.lifeOnMain(this).subscribe { time ->
            setupTimeSpinner(time.timeNumList)
        }
        mBinding.listener = View.OnClickListener {
            when (it.id) {
                R.id.button -> {
                    // Selected time is in minutes, sent as seconds; 30 minutes by default
                    BaseSocket.getInstance().sendMsg(
                        21004, User.get().idx, (selectedTime ?: 30) * 60
                    )
                    dismiss()
                }
                R.id.btn_cancel -> {
                    dismiss()
                }
            }
        }
    }

    private fun setupTimeSpinner(timeList: MutableList<TimeNum>) {
        // Skipped when the fragment has no context, so no adapter is built then.
        context?.let {
            val adapter = object : GiftRoomSpinnerAdapter(it, timeList) {
                override fun getItemText(position: Int): String {
                    // The label is the number followed by a fixed unit suffix.
                    return "${timeList[position].timeNumber}分钟"
                }
            }
            mBinding.spinner.adapter = adapter
            // Moves the drop-down 34 dp down from its default position.
            mBinding.spinner.dropDownVerticalOffset = ViewUtils.dpToPx(34)
            mBinding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?, view: View?, position: Int, id: Long
                ) {
                    // Reads the same list the adapter shows, so positions line up.
                    selectedTime = timeList[position].timeNumber
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
            // Preselect the default entry, or the first one if none is marked
            var selectedIndex = 0
            var index = 0
            for (timeNum in timeList) {
                // For example, defaultId values 1, 2, 2 select index 1, the first match.
                if (timeNum.defaultId == 2) {
                    selectedIndex = index
                    break
                }
                index++
            }
            mBinding.spinner.setSelection(selectedIndex)
        }
    }
}
