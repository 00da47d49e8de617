/*
 * Shows a centered dialog for a received red packet, built from a serialized RedPacketOpen and a
 * sender name passed in as arguments through newInstance. onCreateView reads those arguments and
 * the activity's RoomViewModel, and onViewCreated then sets which views are visible, wires the
 * click handlers and starts loadLuck. The response is appended to memberList, which the adapter
 * holds by reference. Clicks on l and f switch between two visibility states, and on dismiss a
 * follow event may be posted.
 */
package com.zalveren.miaolive.ui.fragment.redactive

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rxjava.rxlife.lifeOnMain
import com.zalveren.miaolive.R
import com.zalveren.miaolive.databinding.DialogRedPacketReceiveBinding
import com.zalveren.miaolive.manager.AppConfigManager
import com.zalveren.miaolive.manager.FollowManager
import com.zalveren.miaolive.manager.GiftManager
import com.zalveren.miaolive.model.Gift
import com.zalveren.miaolive.model.RedPacketLuck
import com.zalveren.miaolive.model.RedPacketOpen
import com.zalveren.miaolive.model.SwitchId
import com.zalveren.miaolive.model.event.EventFollowAnchor
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.net.LiveApi
import com.zalveren.miaolive.ui.adapter.RedPacketMemberAdapter
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel
import com.zalveren.miaolive.util.FormatUtil
import com.zalveren.miaolive.util.ViewUtils
import org.greenrobot.eventbus.EventBus

/**
 * 领取红包
 * */
class RedPacketReceiveDF : BaseDialogFragment() {
    /**
     * Assigned in onCreateView; every other method reads it, so none may run before that.
     */
    private lateinit var dataBinding: DialogRedPacketReceiveBinding
    private var redOpenInfo: RedPacketOpen? = null
    private var redPacketLuck: RedPacketLuck? = null
    private var senderName: String? = null
    private lateinit var memberAdapter: RedPacketMemberAdapter
    lateinit var room: RoomViewModel
    /**
     * memberAdapter holds this same list. onLuckLoaded appends to it and never clears it, so a
     * second load would add duplicate entries.
     */
    private val memberList: MutableList<RedPacketLuck.MemberLuck> = ArrayList<RedPacketLuck.MemberLuck>()


    private fun loadLuck() {
        // The id comes from redOpenInfo and is null when there is no open info.
        val observable = LiveApi.getRedPacketLuck(redOpenInfo?.nRedId?.toInt())
        // Only a success callback is given, and the subscription is tied to this fragment through
        // lifeOnMain and addDisposable.
        addDisposable(observable.lifeOnMain(this).subscribe {
            onLuckLoaded(it)
        })
    }

    /**
     * A null luck adds no members and passes 0 to markTopLuck.
     */
    private fun onLuckLoaded(luck: RedPacketLuck?) {
        redPacketLuck = luck
        memberList.addAll(luck?.list?: emptyList())
        memberAdapter.markTopLuck(luck?.result?.redCount ?: 0)
        memberAdapter.notifyDataSetChanged()
        // l is rewritten here only if showRedCash already made k visible before the response
        // arrived. Otherwise showRedCash fills l from redPacketLuck when it runs later.
        if (dataBinding.k.visibility == View.VISIBLE) {
            // A missing redCash is formatted as 0.
            val cash = FormatUtil.formatWanCount(context, (luck?.result?.redCash ?: 0).toLong())
            dataBinding.l.text = context?.getString(R.string.red_packet_receive_no_info, luck?.result?.redCount, cash, luck?.result?.remainNum)
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onSendGiftClicked(gift: Gift?, view: View) {
        // Sends one unit of the configured gift to the watched anchor. Nothing is sent when no
        // gift was found for the configured id.
        gift?.let { BaseSocket.getInstance().sendGift(room.watchAnchorId, it.giftId, 1, it.giftType, 0, 1) }
    }

    private fun showRedCash(view: View) {
        dataBinding.d.visibility = View.GONE
        dataBinding.e.visibility = View.GONE
        dataBinding.f.visibility = View.VISIBLE
        dataBinding.k.visibility = View.VISIBLE
        val cash = FormatUtil.formatWanCount(context, (redPacketLuck?.result?.redCash ?: 0).toLong())
        // Fills the string resource with redCount, the formatted cash and remainNum. If the
        // response has not arrived yet, null values go into the format.
        dataBinding.l.text = context?.getString(R.string.red_packet_receive_no_info, redPacketLuck?.result?.redCount, cash, redPacketLuck?.result?.remainNum)
    }

    /**
     * Undoes showRedCash. It shows d when nCash is above 0 and otherwise e. Unlike onViewCreated,
     * a null nCash counts as 0 here and so shows e.
     */
    private fun showNoRedCash(view: View) {
        dataBinding.f.visibility = View.GONE
        dataBinding.k.visibility = View.GONE
        dataBinding.l.text = context?.getString(R.string.red_packet_receive_info)
        if ((redOpenInfo?.nCash ?: 0) > 0) {
            dataBinding.d.visibility = View.VISIBLE
            dataBinding.e.visibility = View.GONE
        } else {
            dataBinding.d.visibility = View.GONE
            dataBinding.e.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_red_packet_receive, container, false)
        // A missing argument leaves redOpenInfo null.
        redOpenInfo = arguments?.getSerializable(KEY_OPEN_INFO) as RedPacketOpen?
        senderName = arguments?.getString(KEY_SENDER_NAME)
        // Set here so that onViewCreated can read watchAnchorId.
        room = getActivityVM(RoomViewModel::class.java)
        return dataBinding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // j is only visible when the anchor was not followed when the dialog opened, so the event
        // is posted only in that case and only if c is checked.
        if (dataBinding.j.visibility == View.VISIBLE) {
            if (dataBinding.c.isChecked) {
                EventBus.getDefault().post(EventFollowAnchor())
            }
        }
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // Fixes the window at 302 by 352 dp.
        applyWindow(Gravity.CENTER, ViewUtils.dp2px(302), ViewUtils.dp2px(352))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both start hidden; the branch for missing cash below shows k again.
        dataBinding.f.visibility = View.GONE
        dataBinding.k.visibility = View.GONE
        if (FollowManager.getInstance().isFollowed(room.watchAnchorId)) {
            dataBinding.j.visibility = View.GONE
        } else {
            dataBinding.j.visibility = View.VISIBLE
        }
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        dataBinding.k.setLayoutManager(layoutManager)
        memberAdapter = RedPacketMemberAdapter(context, memberList)
        dataBinding.k.setAdapter(memberAdapter)
        // The sender name is cut to 5 characters by ellipsizeText and then given the suffix "的红包".
        val name = FormatUtil.ellipsizeText(senderName, 5) + "的红包"
        dataBinding.q.text = name
        val giftId = AppConfigManager.getInstance().getSwitchData(SwitchId.GIFT_SEND)
        val gift = GiftManager.getInstance().getGift(giftId.toInt())
        // -1 stands for missing cash and gives three cases. For example, nCash 50 shows d with the
        // amount "50" and the gift icon, nCash 0 shows e, and a null nCash hides both and shows k
        // with l left empty.
        val redCash = if (redOpenInfo?.nCash == null) -1 else redOpenInfo!!.nCash
        if (redCash > 0) {
            dataBinding.d.visibility = View.VISIBLE
            dataBinding.e.visibility = View.GONE
            dataBinding.o.text = redOpenInfo?.nCash.toString()
            val icon = gift?.icon
            if (icon != null) ViewUtils.loadImage(dataBinding.g as android.widget.ImageView, icon)
        } else if (redCash == 0) {
            dataBinding.d.visibility = View.GONE
            dataBinding.e.visibility = View.VISIBLE
        } else {
            dataBinding.d.visibility = View.GONE
            dataBinding.e.visibility = View.GONE
            dataBinding.k.visibility = View.VISIBLE
            dataBinding.l.text = ""
        }
        dataBinding.h.setOnClickListener(View.OnClickListener { view: View -> onCloseClicked(view) })
        dataBinding.b.setOnClickListener(View.OnClickListener { view: View -> onSendGiftClicked(gift, view) })
        dataBinding.l.setOnClickListener(View.OnClickListener { view: View -> showRedCash(view) })
        dataBinding.f.setOnClickListener(View.OnClickListener { view: View -> showNoRedCash(view) })
        // Runs after the adapter is attached, so onLuckLoaded can notify it.
        loadLuck() // 请求领取人信息
    }

    companion object {
        /**
         * onCreateView reads the arguments with these keys.
         */
        val KEY_OPEN_INFO = "open_info"
        val KEY_SENDER_NAME = "sender_name"
        @JvmStatic
        fun newInstance(redPacketOpen: RedPacketOpen, senderName: String?): RedPacketReceiveDF {
            val fragment = RedPacketReceiveDF()
            val bundle = Bundle()
            bundle.putSerializable(KEY_OPEN_INFO, redPacketOpen)
            bundle.putString(KEY_SENDER_NAME, senderName)
            fragment.arguments = bundle
            return fragment
        }
    }
}
