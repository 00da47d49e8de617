/*
 * Shows the chat room notice in a centred 300×300 dp dialog. The layout gets its content through
 * data binding to the RoomViewModel, which is scoped to the host activity, so the dialog shows the
 * same room state the activity and its other fragments use.
 */
package com.zalveren.miaolive.ui.multiplayervideo.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.zalveren.miaolive.databinding.DialogChatRoomNoticeBinding
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel
import com.zalveren.miaolive.util.ViewUtils
import zalveren.com.zm.R

/**
 * description：聊天室公告
 */
class ChatRoomNoticeDF : BaseDialogFragment() {

    private lateinit var binding: DialogChatRoomNoticeBinding

    /**
     * Scoped to the activity, so this is the same instance the host activity holds, not a new one
     * for the dialog.
     */
    private val viewModel by activityViewModels<RoomViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_chat_room_notice, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        applyWindow(Gravity.CENTER, ViewUtils.dpToPx(300), ViewUtils.dpToPx(300))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(viewModel)
        // Setting the lifecycle owner lets LiveData-backed binding expressions refresh while the
        // view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
    }

    companion object {
        @JvmStatic
        fun newInstance(): ChatRoomNoticeDF {
            return ChatRoomNoticeDF()
        }
    }
}
