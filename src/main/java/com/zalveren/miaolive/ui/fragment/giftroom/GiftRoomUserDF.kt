/*
 * Centred, non-cancellable dialog shown to a user entering a locked room: it shows the required
 * gift, the count and the total price, with buttons to send or exit. The room info comes from the
 * arguments into a LiveData, and an observer re-renders the view on every change. EventBus events
 * update that info or dismiss the dialog, but only when their idx matches the current room's idx.
 * Sending posts socket message 21002 with a confirm flag. A reply event 20012 carrying code 209
 * opens an alert whose positive button resends with the flag set and whose negative button leaves
 * the room.
 */
package com.zalveren.miaolive.ui.fragment.giftroom

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import com.zalveren.miaolive.R
import com.zalveren.miaolive.databinding.DfGiftRoomUserSendBinding
import com.zalveren.miaolive.manager.GiftManager
import com.zalveren.miaolive.model.CancelLockRoom
import com.zalveren.miaolive.model.LockRoomInfo
import com.zalveren.miaolive.model.LockRoomUpStream
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.model.event.EventRoomMessage
import com.zalveren.miaolive.model.event.Parameter
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.ui.activity.RoomActivity
import com.zalveren.miaolive.ui.fragment.AlertDialogFragment
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GiftRoomUserDF : BaseDialogFragment() {

    /**
     * Holds the room currently shown; its idx is the key every EventBus handler compares against.
     */
    private val lockRoomInfoLiveData: MutableLiveData<LockRoomInfo> by lazy { MutableLiveData<LockRoomInfo>() }

    private lateinit var mBinding: DfGiftRoomUserSendBinding

    override fun onStart() {
        super.onStart()
        // The same value is passed for both dimensions, so the window is square.
        val width = this.width
        applyWindow(Gravity.CENTER, width, width)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back is overridden to leave the room rather than just close the dialog, and
        // setCancelable(false) also stops outside taps from dismissing it.
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                onRoomBackPressed()
            }
        }.also {
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
            it.setCancelable(false)
            it.window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    private fun onRoomBackPressed() {
        closeRoomOrFinish()
    }

    /**
     * Inside RoomActivity this goes through closeRoom; in any other host activity it just finishes
     * it.
     */
    private fun closeRoomOrFinish() {
        val activity = activity
        if (activity is RoomActivity) {
            activity.closeRoom()
        } else {
            activity?.finish()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.df_gift_room_user_send, container, false)
        return mBinding.root
    }

    private fun onCloseConfirm(di: DialogInterface?, i: Int) {
        when (i) {
            // Positive resends the same request with the confirm flag set to 1; negative leaves
            // the room.
            DialogInterface.BUTTON_POSITIVE -> sendGiftRoomRequest(true)
            DialogInterface.BUTTON_NEGATIVE -> closeRoomOrFinish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(roomMsg: EventRoomMessage) {
        when (roomMsg.msgType) {
            20012 -> {
                // For message type 20012 the content is expected to be a Parameter, and only code
                // 209 opens the alert; all other codes and types are ignored.
                val parameter = roomMsg.msgContent as Parameter
                if (parameter.first == 209) {
                    // The Parameter's second value is shown as the alert's text.
                    AlertDialogFragment.newInstanceWithMessage(parameter.second.toString()).run {
                        setButtonListener { di, i -> onCloseConfirm(di, i) }
                        setCancelable(false)
                        showIfAbsent(this@GiftRoomUserDF.parentFragmentManager)
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGiftChangeEvent(lockRoomInfo: LockRoomInfo) {
        // For example, while room 7 is shown, an event for room 7 replaces the data and re-renders
        // the price, and an event for room 8 is ignored.
        if (lockRoomInfo.idx == lockRoomInfoLiveData.value?.idx) {
            lockRoomInfoLiveData.value = lockRoomInfo
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCancelLockRoom(cancelLock: CancelLockRoom) {
        if (cancelLock.idx == lockRoomInfoLiveData.value?.idx) {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration happens before the LiveData gets its value, so any event that arrives in
        // between is compared against a null idx.
        registerEventBus()
        // Setting the value from the arguments just below triggers this first bind.
        lockRoomInfoLiveData.observe(this) {
            bindLockRoomInfo(it)
        }
        arguments?.apply {
            // If the key is missing the value becomes null, and later sends do nothing.
            val roomInfo = getSerializable(KeyRoom) as LockRoomInfo?
            lockRoomInfoLiveData.value = roomInfo
            val head = getString(KeyHead)
            mBinding.ivHead.setImage(head)
            // The send and exit handler is attached only when arguments are present.
            mBinding.setClickListener(this@GiftRoomUserDF::onSendButtonClick)
        }
    }

    private fun bindLockRoomInfo(lockRoomInfo: LockRoomInfo) {
        // The gift is looked up by id in GiftManager, and its price and icon come from that entry.
        val gift = GiftManager.getInstance().getGift(lockRoomInfo.giftId)
        mBinding.ivGift.setImage(gift.icon)
        mBinding.giftNum.setNum(lockRoomInfo.giftNumber, false)
        // Total price is the unit price times the count, so price 10 with 3 gifts shows "30".
        mBinding.tvPrice.text = (gift.price * lockRoomInfo.giftNumber).toString()
    }

    private fun onSendButtonClick(view: View) {
        when (view.id) {
            R.id.tv_exit -> closeRoomOrFinish()
            R.id.button_send -> sendGiftRoomRequest(false)
        }
    }

    private fun sendGiftRoomRequest(isConfirm: Boolean) {
        // Without room info, nothing is sent.
        lockRoomInfoLiveData.value?.let {
            // The fields are user idx, room idx, gift id, gift number, then confirm flag 1 or 0.
            BaseSocket.getInstance().sendMsg(21002, User.get().idx, it.idx, it.giftId, it.giftNumber, if (isConfirm) 1 else 0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLockRoomUpStream(roomMsg: LockRoomUpStream) {
        if (roomMsg.idx == lockRoomInfoLiveData.value?.idx) {
            dismiss()
        }
    }

    companion object {

        private const val KeyRoom = "room"
        private const val KeyHead = "head"

        @JvmStatic
        fun newInstance(lockRoomInfo: LockRoomInfo, url: String): GiftRoomUserDF {
            return GiftRoomUserDF().apply {
                arguments = bundleOf(
                        KeyRoom to lockRoomInfo,
                        KeyHead to url
                )
            }
        }
    }
}
