/*
 * Hosts a voice room by adding a VoiceRoomFragment for the current user and a VoiceTalkFragment,
 * then routing events and seat taps between them. addChildFragments creates both children in
 * onViewCreated, adds them in one transaction and registers the seat listener. dispatchEvent
 * forwards each event to the room child first, then the talk child. Seat taps branch on whether
 * the seat has a user, the current user's manager flag and the lock state. onDestroy clears
 * RoomUserManager.
 */
package com.zalveren.miaolive.ui.voiceroom.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.app.ui.fragment.BaseFragment
import com.tg.base.util.ToastUtils
import com.zalveren.miaolive.R
import com.zalveren.miaolive.databinding.FragmentVoiceBinding
import com.zalveren.miaolive.manager.RoomUserManager
import com.zalveren.miaolive.model.RoomUser
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.ui.multiplayervideo.fragment.ChatRoomBottomDF
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel

/**
 * description : 语音房间主体
 */
class VoiceFragment : BaseFragment() {

    lateinit var mBinding: FragmentVoiceBinding

    /**
     * Assigned only inside this class; other code can read both children but cannot replace them.
     */
    var roomFragment: VoiceRoomFragment? = null
        private set
    var talkFragment: VoiceTalkFragment? = null
        private set
    private val viewModel: RoomViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_voice, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addChildFragments()
    }

    private fun addChildFragments() {
        roomFragment = VoiceRoomFragment.newInstance(User.get().idx)
        talkFragment = VoiceTalkFragment.newInstance()

        // The children go into the activity's fragment manager, not childFragmentManager, both in
        // R.id.root. The talk screen is added first, so the room screen added after it sits on top
        // in that container, and each is tagged with its class's simple name.
        val transaction = activity?.supportFragmentManager?.beginTransaction()
        talkFragment?.let {
            transaction?.add(R.id.root, it, VoiceTalkFragment::class.java.simpleName)
        }
        roomFragment?.let {
            transaction?.add(R.id.root, it, VoiceRoomFragment::class.java.simpleName)
        }
        transaction?.commit()

        bindTalkListener()
    }

    /**
     * 将事件分发给子页面
     */
    fun dispatchEvent(eventType: Int, data: Any?) {
        // Either child may still be null here, and its share of the event is then skipped.
        roomFragment?.onSeatEvent(eventType, data)
        talkFragment?.handleEvent(eventType, data)

    }

    override fun onDestroy() {
        super.onDestroy()
        // RoomUserManager's shared state is cleared when this host is destroyed.
        RoomUserManager.clear()
    }

    /**
     * A seat whose user idx is 0 is treated as having no user. If User.get().isManagerVoiceNoSuper
     * is true, a locked seat is unlocked with 31027 and the seat index i, and an unlocked seat
     * opens ChatRoomBottomDF. Otherwise a locked seat shows a toast and an unlocked seat sends a
     * mic request for seat i. Any other idx stores that user in RoomUserManager and refreshes the
     * room screen.
     */
    fun bindTalkListener() {
        talkFragment?.setSeatListener { roomUser, i ->
            if (roomUser.idx == 0) {
                if (User.get().isManagerVoiceNoSuper) {
                    if (roomUser.isLock) {
                        //解锁
                        BaseSocket.getInstance().sendMsg(31027, i, 0)
                    } else {
                        val userBottomDialog = ChatRoomBottomDF.newVoiceInstance(roomUser.idx, null, i)
                        userBottomDialog.showDialog(childFragmentManager)
                    }
                } else if (roomUser.isLock) {
                    ToastUtils.showText("麦位已锁，请选择其他麦位！")
                } else {
                    talkFragment?.sendMicRequest(i)
                }
            } else {
                RoomUserManager.getInstance().updateUser(roomUser)
                roomFragment?.refreshUsers()
            }
        }

    }
}
