/*
 * Shows a modal prompt for joining the mic, either for free or by sending a gift, and passes the
 * primary button tap to a listener that the caller registers. The type argument is read from
 * arguments each time it is needed. It selects the dialog height, the message and button text, and
 * which listener method the primary button calls. Type 1 is the gift variant; any other value
 * calls onMicUp. The message text comes from the activity's RoomViewModel and from a countdown
 * value, and the caller can refresh the countdown through setCountdownText while the dialog is
 * shown.
 */
package com.zalveren.miaolive.ui.multiplayervideo.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.zalveren.miaolive.databinding.DialogFreeUpBinding
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel
import com.zalveren.miaolive.util.ViewUtils
import java.lang.ref.WeakReference
import zalveren.com.zm.R

/**
 * description：免费上麦类型提示Dialog.
 */
class FreeUpMicTipDF : BaseDialogFragment() {

    /**
     * Falls back to 0 (the free variant) when no arguments were set.
     */
    val type: Int
        get() = arguments?.getInt(KEY_TYPE) ?: 0

    private lateinit var room: RoomViewModel
    private lateinit var mbinding: DialogFreeUpBinding

    private var activity: FragmentActivity? = null

    /**
     * Read only while the view is being built, so setCountdown must be called before the dialog is
     * shown for the value to appear.
     */
    private var countdown: Long = 0

    // 免费上麦/点击送礼点击事件
    private var onFreeUpClickListener: OnFreeUpClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.activity = WeakReference(getActivity()).get()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Together with the key listener below, this leaves the cancel button as the only way to
        // dismiss the dialog.
        dialog.setCanceledOnTouchOutside(false)
        // Returning true for the back key consumes it, so pressing back does nothing.
        dialog.setOnKeyListener { _, keyCode, event -> keyCode == KeyEvent.KEYCODE_BACK }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mbinding = DataBindingUtil.inflate(inflater, R.layout.dialog_free_up, container, false)
        return mbinding.root
    }

    override fun onStart() {
        super.onStart()
        if (type == 1) {
            applyWindow(Gravity.CENTER, ViewUtils.dpToPx(270), ViewUtils.dpToPx(190))
        } else {
            applyWindow(Gravity.CENTER, ViewUtils.dpToPx(270), ViewUtils.dpToPx(170))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        room = getActivityVM(RoomViewModel::class.java)
        if (type == 0) { // 免费上麦
            // A negative freeCount matches neither branch and leaves the layout's default text.
            if (room.freeCount > 0) {
                mbinding.tvContent.text = Html.fromHtml(resources.getString(R.string.voice_free_up, room.freeCount))
                mbinding.btnConfirm.text = "上麦"
            } else if (room.freeCount == 0) {
                mbinding.tvContent.text = Html.fromHtml(resources.getString(R.string.voice_free_up_2))
                mbinding.btnConfirm.text = "上麦"
            }

        } else { // 送礼上麦
            // The countdown is formatted with a seconds suffix, e.g. countdown 15 becomes "15s" in
            // the string resource.
            mbinding.tvContent.text = Html.fromHtml(resources.getString(R.string.voice_free_up_3, "${countdown}s"))
            mbinding.btnConfirm.text = "送礼"
        }

        bindClickListeners()
    }

    private fun bindClickListeners() {
        mbinding.btnConfirm.setOnClickListener { onPrimaryClick() }
        mbinding.btnCancel.setOnClickListener { onCancelClick() }
    }

    private fun onPrimaryClick() {
        if (type == 1) {
            // Nothing happens if no listener was registered.
            onFreeUpClickListener?.onGift()
        } else {
            onFreeUpClickListener?.onMicUp()
        }
    }

    private fun onCancelClick() {
        dismiss()
    }

    fun setOnFreeUpClickListener(onClickListener: OnFreeUpClickListener) {
        this.onFreeUpClickListener = onClickListener
    }

    fun setCountdown(countdown: Long) {
        this.countdown = countdown
    }

    fun setCountdownText(countdown: Long) {
        // Uses mbinding, so it may only be called after onCreateView; earlier calls throw because
        // the binding is uninitialised.
        mbinding.tvContent.text = Html.fromHtml(resources.getString(R.string.voice_free_up_3, "${countdown}s"))
    }

    interface OnFreeUpClickListener {

        fun onMicUp()

        fun onGift()
    }

    companion object {
        private const val KEY_TYPE = "type"

        @JvmStatic
        @JvmOverloads
        fun newInstance(type: Int = 0): FreeUpMicTipDF {
            return FreeUpMicTipDF().apply {
                arguments = bundleOf(KEY_TYPE to type)
            }
        }
    }
}
