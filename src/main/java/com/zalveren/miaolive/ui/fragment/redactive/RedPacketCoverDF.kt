/*
 * Shows a red packet's cover dialog: the sender's name and photo, a tip and background picked by a
 * condition code, a countdown, and the list of members' luck loaded from LiveApi. onCreateView
 * reads the packet, anchor id and condition from arguments and gets the activity's RoomViewModel.
 * onViewCreated then uses those fields to fill the view, create the member adapter and start the
 * request. The request's result flows through updateLuck into the shared memberList. Taps on j and
 * e switch between the cover panels (n, c) and the detail panels (o, d).
 */
package com.zalveren.miaolive.ui.fragment.redactive

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rxjava.rxlife.lifeOnMain
import com.zalveren.miaolive.R
import com.zalveren.miaolive.databinding.DialogRedPacketCoverBinding
import com.zalveren.miaolive.model.RedPacketLuck
import com.zalveren.miaolive.model.RedPacketProgress
import com.zalveren.miaolive.net.LiveApi
import com.zalveren.miaolive.ui.adapter.RedPacketMemberAdapter
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel
import com.zalveren.miaolive.util.FormatUtil
import com.zalveren.miaolive.util.ViewUtils

class RedPacketCoverDF : BaseDialogFragment() {

    private lateinit var binding: DialogRedPacketCoverBinding
    /**
     * Read from arguments in onCreateView; if no argument was passed it stays null, and the sender
     * name, photo and red id then all come through as null.
     */
    private var redProgress: RedPacketProgress? = null
    private var anchorId: Int? = 0
    /**
     * Picks the tip text and cover background in onViewCreated: 1, 2 and 3 each get their own tip
     * on the ongoing background, and any other value, including the getInt default of 0, gets tip
     * 4 on the finish background.
     */
    private var condition: Int? = 0
    /**
     * Shared with memberAdapter by reference, so updateLuck appends here and then notifies the
     * adapter instead of handing it a new list.
     */
    private val memberList = mutableListOf<RedPacketLuck.MemberLuck>()
    private lateinit var roomViewModel: RoomViewModel
    private lateinit var memberAdapter: RedPacketMemberAdapter
    var listener: OnCoverActionListener? = null

    private fun loadLuck() {
        // Asks for results by this packet's id, observed on the main thread and bound to this
        // fragment's lifecycle; a failed request is dropped and the list stays empty.
        LiveApi.getRedPacketLuck(redProgress?.nRedId?.toInt()).lifeOnMain(this).subscribe({ luck ->
            updateLuck(luck)
        }, { })
    }

    private fun updateLuck(luck: RedPacketLuck?) {
        memberList.addAll(luck?.list.orEmpty())
        // A missing luck or result counts as 0, so markTopLuck(0) is called when nothing came
        // back.
        val redCount = luck?.result?.redCount ?: 0
        memberAdapter.markTopLuck(redCount)
        memberAdapter.notifyDataSetChanged()
        // The cash is widened to Long for formatWanCount, and missing cash is formatted as 0.
        val formattedValue = FormatUtil.formatWanCount(context, (luck?.result?.redCash ?: 0).toLong())
        binding.m.text = context?.getString(R.string.red_packet_luck_result, luck?.result?.redCount, formattedValue, luck?.result?.remainNum)
    }

    private fun showTimer(timeText: String?) {
        // The live data sends the literal "timer_end" when the countdown is over, and that value
        // leaves the last shown text in place.
        if (!TextUtils.equals(timeText, "timer_end")) {
            binding.j.text = timeText
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        listener?.onConfirm()
    }

    private fun onDetailToggle(view: View) {
        // The detail panel opens only while j still shows the ic_details label; once showTimer has
        // written a countdown into j, the tap does nothing.
        val anchor = binding.j.text.toString()
        if (TextUtils.equals(anchor, context?.getString(R.string.ic_details))) {
            // Hides n and c and shows o and d; onBackClick does the exact reverse.
            binding.n.visibility = View.GONE
            binding.o.visibility = View.VISIBLE
            binding.c.visibility = View.GONE
            binding.d.visibility = View.VISIBLE
        }
    }

    private fun onBackClick(view: View) {
        binding.n.visibility = View.VISIBLE
        binding.o.visibility = View.GONE
        binding.c.visibility = View.VISIBLE
        binding.d.visibility = View.GONE
    }

    /**
     * Public so that whoever holds the dialog can switch to the finished background; binding is
     * lateinit, so a call before onCreateView throws.
     */
    fun setCoverBackground() {
        binding.g.setBackgroundResource(R.drawable.bg_cover_finish)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_red_packet_cover, container, false
        )
        // With no arguments, redProgress stays null and condition stays 0.
        arguments?.let {
            redProgress = it.getSerializable(ARG_RED_INFO) as RedPacketProgress?
            anchorId = it.getInt(PARAM_ANCHOR_ID)
            condition = it.getInt(PARAM_CONDITION)
        }

        roomViewModel = getActivityVM(RoomViewModel::class.java)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Fixed at 302 by 352 dp and centered, applied each time the dialog starts.
        applyWindow(Gravity.CENTER, ViewUtils.dpToPx(302), ViewUtils.dpToPx(352))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The nickname is passed through ellipsizeText with 5, then "的红包" ("'s red packet") is
        // appended, and the same text goes on both k and l.
        val senderName = FormatUtil.ellipsizeText(redProgress?.nNickName, 5) + "的红包"
        binding.k.text = senderName
        binding.l.text = senderName
        binding.b.setImage(redProgress?.getnPhoto())
        // Bound to viewLifecycleOwner, so timer updates stop once the view is destroyed.
        roomViewModel.getRedPacketLiveData().observe(viewLifecycleOwner) {
            showTimer(it)
        }

        when (condition) {
            1 -> {
                binding.i.setText(R.string.red_packet_condition_tip_1)
                binding.j.setText(R.string.ic_details)
                binding.g.setBackgroundResource(R.drawable.bg_cover_ongoing)
            }
            2 -> {
                binding.i.setText(R.string.red_packet_condition_tip_2)
                binding.j.setText(R.string.ic_details)
                binding.g.setBackgroundResource(R.drawable.bg_cover_ongoing)
            }
            3 -> {
                binding.i.setText(R.string.red_packet_condition_tip_3)
                binding.j.setText(R.string.ic_details)
                binding.g.setBackgroundResource(R.drawable.bg_cover_ongoing)
            }
            else -> {
                binding.i.setText(R.string.red_packet_condition_tip_4)
                binding.j.setText(R.string.ic_details)
                binding.g.setBackgroundResource(R.drawable.bg_cover_finish)
            }
        }
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.h.layoutManager = layoutManager
        // The adapter must exist before loadLuck, because updateLuck calls into it when the
        // response arrives.
        memberAdapter = RedPacketMemberAdapter(context, memberList)
        binding.h.adapter = memberAdapter

        loadLuck()

        binding.f.setOnClickListener { onCloseClick(it) }
        binding.g.setOnClickListener { onConfirmClick(it) }
        binding.j.setOnClickListener { onDetailToggle(it) }
        binding.e.setOnClickListener { onBackClick(it) }
    }

    /**
     * The dialog does not dismiss itself on confirm; the implementer decides what follows.
     */
    interface OnCoverActionListener {
        fun onConfirm()
    }

    companion object {
        const val ARG_RED_INFO = "red_info"
        const val PARAM_ANCHOR_ID = "anchor_id"
        const val PARAM_CONDITION = "param_condition"

        /**
         * Stores the packet, anchor id and condition under the keys above, which onCreateView
         * reads back.
         */
        @JvmStatic
        fun newInstance(
            redPacketProgress: RedPacketProgress,
            anchorId: Int,
            condition: Int
        ): RedPacketCoverDF {
            val fragment = RedPacketCoverDF()
            val bundle = Bundle()
            bundle.putSerializable(ARG_RED_INFO, redPacketProgress)
            bundle.putInt(PARAM_ANCHOR_ID, anchorId)
            bundle.putInt(PARAM_CONDITION, condition)
            fragment.arguments = bundle
            return fragment
        }
    }
}
