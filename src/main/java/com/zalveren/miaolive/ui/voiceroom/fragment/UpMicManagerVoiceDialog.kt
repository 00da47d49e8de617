/*
 * Shows the voice room's on-mic queue in a bottom sheet and lets the viewer act on it. The queue
 * comes from the activity-scoped RoomViewModel into upMicUsers, a list the adapter holds by
 * reference, so each change is made in place and followed by notifyDataSetChanged. onViewCreated
 * must run setupRecyclerView before observeUpMicList and setupAdapterListener, because both use
 * the adapter it creates. Each update retitles the sheet with the queue size and shows the self
 * down-mic button only when the current user is queued. It also closes the sheet once the queue is
 * empty.
 */
package com.zalveren.miaolive.ui.voiceroom.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalveren.miaolive.R
import com.zalveren.miaolive.base.BaseBottomSheetDialogFragment
import com.zalveren.miaolive.databinding.DialogUpperwheatVoiceBinding
import com.zalveren.miaolive.model.RoomUser
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.ui.voiceroom.adapter.UpperWheatVoiceListAdapter
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel
import com.zalveren.struct.ChatMessage
import java.lang.ref.WeakReference

/**
 * Description: 操作用户下麦管理弹窗
 */
class UpMicManagerVoiceDialog : BaseBottomSheetDialogFragment() {
    /**
     * Scoped to the hosting activity, so the queue and room id are the same ones the room screen
     * holds.
     */
    private val viewModel: RoomViewModel by activityViewModels()

    private var activity: FragmentActivity? = null
    private lateinit var mBinding: DialogUpperwheatVoiceBinding

    /**
     * Handed to the adapter once; it is only cleared and refilled, never replaced, so the adapter
     * keeps showing it.
     */
    private val upMicUsers = arrayListOf<RoomUser>()
    private var adapter: UpperWheatVoiceListAdapter? = null


    private fun observeUpMicList() {
        viewModel.upMicList?.value?.let {
            upMicUsers.addAll(it)
            adapter?.notifyDataSetChanged()
            mBinding.titleText.text = "上麦序列(" + it.size + ")"
            updateSelfControls(it)
            if (it.isEmpty()) dismissAllowingStateLoss()
        }

        // Bound to the view lifecycle, so updates stop when the sheet's view is destroyed. Each
        // emission replaces the whole list; a list of 3 users gives the title 上麦序列(3).
        viewModel.upMicList?.observe(viewLifecycleOwner) { newUsers ->
            upMicUsers.clear()
            upMicUsers.addAll(newUsers)
            adapter?.notifyDataSetChanged()
            mBinding.titleText.text = "上麦序列(" + newUsers.size + ")"
            updateSelfControls(newUsers)
            if (newUsers.isEmpty()) dismissAllowingStateLoss()
        }
    }

    /**
     * The button is hidden first and stays hidden unless some entry's idx equals the current
     * user's idx. Its click sends 31019 with the room id and the user's own idx, then closes the
     * sheet.
     */
    private fun updateSelfControls(users: List<RoomUser>) {
        mBinding.downMicButton.visibility = View.GONE
        for (i in users) {
            if (i.idx == User.get().idx) {
                mBinding.downMicButton.visibility = View.VISIBLE
                mBinding.downMicButton.setOnClickListener {
                    BaseSocket.getInstance().sendMsg(31019, viewModel.roomId, User.get().idx)
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun setupRecyclerView() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(getActivity())
        adapter = UpperWheatVoiceListAdapter(upMicUsers)
        mBinding.recyclerView.adapter = adapter
    }

    /**
     * Both actions read upMicUsers[i] at click time, so i must match the list the adapter shows.
     * downLine sends 31019 for the tapped user, like the self button. switchMic sends 31016 with
     * the tapped user's idx and nIndex, plus 1 when isAudioOn is true or 0 when it is false.
     */
    private fun setupAdapterListener() {
        adapter?.setOnItemChildClickListener { view, i ->
            when (view.id) {
                R.id.downLine -> BaseSocket.getInstance()
                        .sendMsg(31019, viewModel.roomId, upMicUsers[i].idx)
                R.id.switchMic -> BaseSocket.getInstance().sendMsg(31016, User.get().idx, upMicUsers[i].idx, upMicUsers[i].nIndex,
                        if (upMicUsers[i].isAudioOn) 1 else 0, 0, ChatMessage("", 32), 0)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = WeakReference(getActivity()).get()
        viewModel.upMicList?.value?.let {
            upMicUsers.addAll(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_upperwheat_voice, container, false)
        return mBinding.root
    }

    override fun onStart() {
        // Set in onStart, so the window is pinned to the bottom again each time the sheet starts,
        // using the base class's width and height.
        super.onStart()
        // 80: Gravity.BOTTOM
        setWindowLayout(80, windowWidth, windowHeight)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeUpMicList()
        setupAdapterListener()
    }

    /**
     * Takes no arguments because the sheet reads all its data from the shared view model.
     */
    companion object Factory {
        @JvmStatic
        fun newInstance(): UpMicManagerVoiceDialog {
            return UpMicManagerVoiceDialog()
        }
    }
}
