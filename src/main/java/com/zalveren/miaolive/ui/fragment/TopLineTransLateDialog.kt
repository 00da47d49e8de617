/*
 * Shows a centered dialog that offers to move the user into the voice room described by a
 * TopLineStruct in the arguments. onViewCreated reads that struct and the current room id, then
 * sets the title and wires the buttons. One button hands off to the caller's TransferListener. The
 * other builds an Anchor for the target room, posts it on the default EventBus as an
 * EventChangeRoom and dismisses.
 */
package com.zalveren.miaolive.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.tg.base.util.ToastUtil

import com.tg.base.model.Anchor
import com.tg.base.model.VoiceItem
import com.zalveren.miaolive.R
import com.zalveren.miaolive.model.TopLineStruct
import com.zalveren.miaolive.model.event.EventChangeRoom
import com.zalveren.miaolive.util.DensityUtil

import org.greenrobot.eventbus.EventBus

class TopLineTransLateDialog() : BaseDialogFragment() {
    private lateinit var layout: View
    private var topLineData: TopLineStruct? = null
    /**
     * Current room of the user; 0 and null both mean unknown, and then the same-room check in
     * onTransferClick never matches.
     */
    private var roomId: Int? = 0
    private var listener: TransferListener? = null

    // A dialog the system restores is made without a listener; its data comes back from arguments.
    constructor(listener: TransferListener) : this() {
        this.listener = listener
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    interface TransferListener {
        fun onConfirm()
    }

    /**
     * Dismisses and notifies only when a listener was passed to the secondary constructor; with no
     * listener the tap does nothing and the dialog stays open.
     */
    private fun onConfirmClick(view: View) {
        listener?.let {
            dismiss()
            it.onConfirm()
        }
    }

    private fun onTransferClick(view: View) {
        // 已经在目标房间里则不再传送
        if (roomId != null && roomId != 0 && roomId == topLineData?.roomId) {
            // For example, roomId 12 and a top-line roomId of 12 show this toast and leave the
            // dialog open.
            ToastUtil.show("已在房间里")
            return
        }
        if (topLineData == null) {
            dismiss()
            return
        }
        // Only the room name, id and server id are copied from the top-line data into the anchor's
        // VoiceItem.
        val anchor = Anchor()
        val voiceItem = VoiceItem()
        voiceItem.apply {
            roomName = topLineData!!.roomName
            roomId = topLineData!!.roomId
            serverId = topLineData!!.serverId
        }
        anchor.voiceItem = voiceItem
        //bus传递topline roomData过去
        EventBus.getDefault().post(EventChangeRoom(topLineData!!.fromidx, anchor))
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        layout = inflater.inflate(R.layout.dialog_top_line_translate, container, false)
        return layout
    }

    override fun onStart() {
        super.onStart()
        // Sizing is skipped when there is no dialog or window yet.
        val windows = dialog?.window ?: return
        val params: WindowManager.LayoutParams = windows.attributes
        params.gravity = Gravity.CENTER
        params.windowAnimations = R.style.dialogStyle
        params.height = DensityUtil.dp2px(190f)
        params.width = DensityUtil.dp2px(300f)
        windows.attributes = params
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topLineData = arguments?.getSerializable("topLineData") as TopLineStruct?
        roomId = arguments?.getInt("roomId")
        layout.findViewById<ImageView>(R.id.iv_close)!!.setOnClickListener { onCloseClick(it) }
        layout.findViewById<TextView>(R.id.tv_title)!!.text =
            "你确定要传送到“" + topLineData?.roomName + "”语音房间吗？"
        layout.findViewById<TextView>(R.id.btn_cancel)!!.setOnClickListener {
            onConfirmClick(
                it
            )
        }
        layout.findViewById<TextView>(R.id.btn_confirm)!!.setOnClickListener {
            onTransferClick(
                it
            )
        }
    }
}
