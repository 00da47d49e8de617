/*
 * Builds a bottom sheet where the anchor picks a gift from a four-column grid, types a count and,
 * for a new lock, picks a lock time, then sends the choice over the room socket. The type travels
 * in the arguments and is read back on each access. It chooses the title, whether the time spinner
 * shows and which message confirm sends. The grid adapter and the spinner listener write
 * selectedGift and selectedMinutes, which onConfirm reads; a missing gift or a count below one
 * keeps the dialog open with a toast. Every dismissal, confirm or cancel, runs closeAction.
 */
package com.zalveren.miaolive.ui.fragment.giftroom

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rxjava.rxlife.lifeOnMain
import com.tg.base.util.ToastUtils
import com.tg.base.view.PhotoView
import com.zalveren.miaolive.R
import com.zalveren.miaolive.manager.GiftManager
import com.zalveren.miaolive.model.Gift
import com.zalveren.miaolive.model.LockRoom
import com.zalveren.miaolive.model.TimeNum
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import com.zalveren.miaolive.util.MessageUtil

/**
 * The anchor picks the gift (and how many) a viewer must send to stay in a locked room.
 * HALFWAY_SET_GIFT locks the room from now on for the chosen time (21000 with the packed
 * LockRoom, the message the server answers with the lock); CHANGE_GIFT only replaces the gift of
 * the running lock (21005, answered with the new LockRoomInfo).
 */
class GiftRoomAnchorDF : BaseDialogFragment() {

    enum class Type { CHANGE_GIFT, HALFWAY_SET_GIFT }

    companion object {
        /**
         * The type is stored by enum name in the arguments, so it is read back from the Bundle
         * rather than held in a field.
         */
        @JvmStatic
        fun newInstance(type: Type): GiftRoomAnchorDF =
            GiftRoomAnchorDF().apply { arguments = bundleOf("type" to type.name) }
    }

    /**
     * Recomputed on every read. With no arguments or no "type" key it falls back to
     * HALFWAY_SET_GIFT, and a name that matches no constant makes valueOf throw.
     */
    private val type: Type
        get() = Type.valueOf(arguments?.getString("type") ?: Type.HALFWAY_SET_GIFT.name)

    /**
     * Read once when the fragment is constructed. A null catalogue gives an empty grid, and
     * confirm can then only show the choose-gift toast.
     */
    private val gifts: List<Gift> = GiftManager.getInstance().giftList.orEmpty()
    private var selectedGift: Gift? = null
    /** Lock time in minutes; 30 until the list of offered times arrives. */
    private var selectedMinutes = 30

    /** Run when the dialog closes (the pre-live dialog refreshes its gift icon with it). */
    var closeAction: (() -> Any?)? = null

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        // Invoked after the base dismissal on every close, whether by confirm or by cancel, and
        // skipped when no action is set.
        closeAction?.invoke()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.df_gift_room_anchor, container, false)

    override fun onStart() {
        super.onStart()
        applyWindow(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_gift_room_title)!!.setText(
            if (type == Type.CHANGE_GIFT) R.string.gift_room_change_gift else R.string.gift_room_set_gift
        )
        val giftList = view.findViewById<RecyclerView>(R.id.rv_gift_room_gifts)!!
        giftList.layoutManager = GridLayoutManager(context, 4)
        giftList.adapter = GiftAdapter()

        val timeSpinner = view.findViewById<Spinner>(R.id.spinner_gift_room_time)!!
        // Changing the gift keeps the running lock time, so only a new lock asks for one.
        if (type == Type.HALFWAY_SET_GIFT) {
            // The time list arrives asynchronously; until it does, and if it never does,
            // selectedMinutes keeps its 30.
            GiftManager.getInstance().pwdRoomGiftTime.lifeOnMain(this).subscribe { setupTimeSpinner(timeSpinner, it.timeNumList) }
        } else {
            timeSpinner.visibility = View.GONE
        }
        val numberInput = view.findViewById<EditText>(R.id.et_gift_room_number)!!
        view.findViewById<View>(R.id.tv_gift_room_cancel)!!.setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.tv_gift_room_confirm)!!.setOnClickListener { onConfirm(numberInput) }
    }

    private fun setupTimeSpinner(spinner: Spinner, times: List<TimeNum>) {
        // With no offered times the spinner is hidden and the lock uses the 30-minute starting
        // value.
        if (times.isEmpty()) {
            spinner.visibility = View.GONE
            return
        }
        spinner.adapter = object : GiftRoomSpinnerAdapter(requireContext(), times) {
            override fun getItemText(position: Int): String = "${times[position].timeNumber}分钟"
        }
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedMinutes = times[position].timeNumber
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // The entry marked 2 is the default, else the first.
        val index = times.indexOfFirst { it.defaultId == 2 }.coerceAtLeast(0)
        spinner.setSelection(index)
        // Set directly so the chosen time is right even before the spinner's listener reports the
        // selection.
        selectedMinutes = times[index].timeNumber
    }

    private fun onConfirm(numberInput: EditText) {
        val gift = selectedGift
        if (gift == null) {
            ToastUtils.showStringRes(R.string.gift_room_choose_gift)
            return
        }
        // Empty, non-numeric or out-of-Int-range input parses to null and so to 0, which the check
        // below rejects along with negatives.
        val number = numberInput.text.toString().toIntOrNull() ?: 0
        if (number <= 0) {
            ToastUtils.showStringRes(R.string.gift_room_input_number)
            return
        }
        val idx = User.get().idx
        if (type == Type.CHANGE_GIFT) {
            BaseSocket.getInstance().sendMsg(21005, idx, gift.giftId, number)
        } else {
            val lockRoom = LockRoom()
            lockRoom.userIdx = idx
            lockRoom.giftId = gift.giftId
            lockRoom.giftNumber = number
            // The lock duration is sent in seconds: 30 minutes become 1800.
            lockRoom.duration = selectedMinutes * 60
            lockRoom.count = 1
            BaseSocket.getInstance().sendMsg(21000, MessageUtil.pack(lockRoom))
        }
        // Reached only after a message was sent; both validation failures above return with the
        // dialog still open.
        dismiss()
    }

    private inner class GiftAdapter : RecyclerView.Adapter<GiftHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftHolder =
            GiftHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_gift_room_anchor_gift, parent, false))

        override fun getItemCount(): Int = gifts.size

        @SuppressLint("NotifyDataSetChanged")
        override fun onBindViewHolder(holder: GiftHolder, position: Int) {
            val gift = gifts[position]
            holder.icon.setImage(gift.icon)
            holder.name.text = gift.name
            // Identity comparison: the highlight follows the exact Gift object from gifts that was
            // tapped.
            holder.itemView.setBackgroundColor(if (gift === selectedGift) Color.parseColor("#33FF7BAC") else Color.TRANSPARENT)
            holder.itemView.setOnClickListener {
                selectedGift = gift
                // The whole list is rebound so the previously highlighted item also loses its
                // background.
                notifyDataSetChanged()
            }
        }
    }

    private class GiftHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: PhotoView = view.findViewById(R.id.iv_gift_room_gift)!!
        val name: TextView = view.findViewById(R.id.tv_gift_room_gift_name)!!
    }
}
