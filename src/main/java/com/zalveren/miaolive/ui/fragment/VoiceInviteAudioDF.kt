/*
 * Asks the user to open their microphone and shows the avatar and nickname of the RoomUser that
 * newInstance stores in the arguments. onViewCreated reads that user back and fills the bound
 * views. Clicks come through the data binding to onClick. For the open-mic button it logs an
 * analytics event and calls the OpenListener, and it dismisses the dialog on every click.
 */
package com.zalveren.miaolive.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.zalveren.miaolive.R
import com.zalveren.miaolive.databinding.DialogVoiceInviteAudioBinding
import com.zalveren.miaolive.model.RoomUser
import com.zalveren.miaolive.util.ViewUtils
import com.umeng.analytics.MobclickAgent

class VoiceInviteAudioDF : BaseDialogFragment(),
    View.OnClickListener {
    private lateinit var binding: DialogVoiceInviteAudioBinding
    private var roomUser: RoomUser? = null
    /**
     * setListener should be called before the open-mic button is tapped; if it was not, the tap
     * only closes the dialog.
     */
    private var listener: OpenListener? = null
    fun setListener(listener: OpenListener) {
        this.listener = listener
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Cancel has no action of its own; the dismiss after the when closes the dialog for it
            // and for any other view.
            R.id.tv_cancel -> Unit
            R.id.tv_open_mic -> {
                // Reports the open-mic tap to Umeng analytics under the event key number_openwheat
                // before the listener is notified.
                MobclickAgent.onEvent(requireActivity(), "number_openwheat")
                listener?.open()
            }
            else -> {
            }
        }
        dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_voice_invite_audio, container, false)
        binding.click = this
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Centered window of 220 by 140 dp, converted to pixels.
        applyWindow(Gravity.CENTER, ViewUtils.dp2px(220), ViewUtils.dp2px(140))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val arguments = arguments
        // Without arguments, the avatar and title keep their layout defaults.
        if (arguments != null) {
            roomUser = arguments.getParcelable("roomUser")
            binding.apply {
                avatar.setImage(roomUser?.photo)
                tvTitle.text = getString(R.string.audition_hot, roomUser?.nickname)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(roomUser: RoomUser): VoiceInviteAudioDF {
            val df = VoiceInviteAudioDF()
            val bundle = Bundle()
            bundle.putParcelable("roomUser", roomUser)
            df.arguments = bundle
            return df
        }

    }

    interface OpenListener {
        fun open()
    }
}
