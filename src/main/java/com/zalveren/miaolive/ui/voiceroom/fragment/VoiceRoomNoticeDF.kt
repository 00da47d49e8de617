/*
 * Shows a centered 275 by 250 dp dialog for the voice room notice, whose layout binds straight to
 * a RoomViewModel. onCreateView inflates the layout, onViewCreated connects the view model and the
 * view lifecycle to the binding, and onStart sizes the window.
 */
package com.zalveren.miaolive.ui.voiceroom.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.zalveren.miaolive.R
import com.zalveren.miaolive.databinding.DialogVoiceRoomNoticeBinding
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel
import com.zalveren.miaolive.util.ViewUtils

class VoiceRoomNoticeDF : BaseDialogFragment() {
    private lateinit var binding: DialogVoiceRoomNoticeBinding
    /**
     * Scoped to this dialog fragment by viewModels(), not to its activity.
     */
    private val viewModel: RoomViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_voice_room_notice, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Sized in onStart, when the dialog's window exists; dp2px turns the dp values into
        // pixels.
        applyWindow(Gravity.CENTER, ViewUtils.dp2px(275), ViewUtils.dp2px(250))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(viewModel)
        // Lets LiveData values used by the layout update the views while the dialog's view is
        // alive.
        binding.lifecycleOwner = viewLifecycleOwner
    }

    companion object {
        @JvmStatic
        fun newInstance(): VoiceRoomNoticeDF {
            return VoiceRoomNoticeDF()
        }
    }
}
