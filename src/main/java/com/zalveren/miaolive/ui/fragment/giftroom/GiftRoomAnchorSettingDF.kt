/*
 * Bottom sheet that gives the anchor three lock-room choices: change the gift, cancel the lock, or
 * close. Every decision reads lockRoomTime and lockRoom from the activity-scoped RoomViewModel, so
 * this sheet sees the same room state as the activity. Cancelling sends socket message 21006 with
 * the current user's idx, either at once or after a GiftRoomCancelDF confirmation. Each button
 * dismisses the sheet after its action, and callback runs after a cancel request and again on
 * every dismissal.
 */
package com.zalveren.miaolive.ui.fragment.giftroom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.zalveren.miaolive.R
import com.zalveren.miaolive.base.BaseBottomSheetDialogFragment
import com.zalveren.miaolive.databinding.LayoutGiftRoomMoreSettingBinding
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel

class GiftRoomAnchorSettingDF : BaseBottomSheetDialogFragment() {

    var callback: (() -> Unit)? = null

    private val viewModel: RoomViewModel by activityViewModels()

    private lateinit var binding: LayoutGiftRoomMoreSettingBinding

    private fun cancelLockRoom() {
        // A zero or negative remaining time sends the cancel right away, with no confirmation
        // step.
        if (viewModel.lockRoomTime <= 0) {
            BaseSocket.getInstance().sendMsg(21006, User.get().idx)
        } else {
            // The lock is still running, so ask for confirmation first
            val cancelDialog = GiftRoomCancelDF.newInstance()
            // Only the confirm button of the dialog sends the message; its other button sends
            // nothing and the lock stays.
            cancelDialog.confirmCallback = {
                BaseSocket.getInstance().sendMsg(21006, User.get().idx)
            }
            // The dialog goes on the parent manager because this sheet dismisses itself right
            // after, in onCancelLockClick.
            cancelDialog.showIfAbsent(parentFragmentManager)
        }
        // This runs as soon as the confirmation dialog is shown, before the user has chosen either
        // button.
        callback?.invoke()
    }

    private fun onChangeGiftClick(view: View) {
        showGiftRoomDialog()
        // The next dialog is shown before dismissing, and on the parent manager, so it outlives
        // this sheet.
        dismiss()
    }

    private fun onCancelLockClick(view: View) {
        cancelLockRoom()
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onSettingResult(string: String) {
        callback?.invoke()
    }

    private fun showGiftRoomDialog() {
        // For example, lockRoom null gives HALFWAY_SET_GIFT, lockRoom set with lockRoomTime 30
        // gives CHANGE_GIFT, and lockRoom set with lockRoomTime 0 gives HALFWAY_SET_GIFT.
        val type = viewModel.lockRoom?.let {
            if (viewModel.lockRoomTime > 0) GiftRoomAnchorDF.Type.CHANGE_GIFT else GiftRoomAnchorDF.Type.HALFWAY_SET_GIFT
        } ?: GiftRoomAnchorDF.Type.HALFWAY_SET_GIFT
        GiftRoomAnchorDF.newInstance(type).showIfAbsent(parentFragmentManager)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_gift_room_more_setting, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cancel option is hidden only at -1 or below, so at exactly 0 it still shows and
        // cancels without confirmation.
        if (viewModel.lockRoomTime <= -1) {
            binding.tvCancelLock.visibility = View.GONE
        }
        binding.tvChangeGift.setOnClickListener(this::onChangeGiftClick)
        binding.tvCancelLock.setOnClickListener(this::onCancelLockClick)
        binding.tvClose.setOnClickListener(this::onCloseClick)
        // The dismiss listener's string argument is passed on, but onSettingResult ignores it.
        addDismissListener { onSettingResult(it) }
    }

    companion object {

        @JvmStatic
        fun newInstance(): GiftRoomAnchorSettingDF {
            return GiftRoomAnchorSettingDF()
        }
    }
}
