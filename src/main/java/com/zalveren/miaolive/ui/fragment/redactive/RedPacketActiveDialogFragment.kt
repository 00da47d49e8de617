/*
 * Shows a bottom-anchored dialog where the user enters a red packet amount and count, picks one of
 * four tabs and chooses a current-room or all-room pay mode, then sends these values over the
 * socket. The two input views report validity through listeners, which copy the parsed values into
 * the amount and count fields, or zero when invalid, and enable the send button only when both are
 * positive. The amount listener also re-checks the count input and switches the pay mode when the
 * amount crosses the big-packet line. onViewCreated must set mRoom and the listeners before any
 * send click.
 */
package com.zalveren.miaolive.ui.fragment.redactive

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.tg.base.util.ToastUtil
import com.zalveren.miaolive.R
import com.zalveren.miaolive.databinding.DialogRedActiveBinding
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import com.zalveren.miaolive.ui.view.RedActiveInputView
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel
import com.zalveren.miaolive.util.ViewUtils

class RedPacketActiveDialogFragment : BaseDialogFragment(), View.OnClickListener {

    private lateinit var mBinding: DialogRedActiveBinding

    // The binding types both inputs as plain View.
    private val amountInput get() = mBinding.amountInput as RedActiveInputView
    private val countInput get() = mBinding.countInput as RedActiveInputView
    /**
     * Pay mode 0 is the current room and 1 is all rooms; the two room labels' selected state is
     * kept in step with it.
     */
    private var payMode = 0
    /**
     * Zero means the matching input is empty or invalid; any click handler that reads it sees that
     * zero.
     */
    private var amount: Int = 0
    private var count: Int = 0

    private lateinit var mRoom: RoomViewModel

    private var currentTab = 1 // 选中得Tab

    /**
     * Selects the new tab before deselecting the old one. The early return matters: with an equal
     * index the second step would clear the tab just selected. Example: currentTab 1, selectTab(3)
     * selects tab4, clears tab2 and stores 3.
     */
    private fun selectTab(type: Int) {
        if (type == currentTab) {
            return
        }
        when (type) {
            0 -> mBinding.tab1.isSelected = true
            1 -> mBinding.tab2.isSelected = true
            2 -> mBinding.tab3.isSelected = true
            3 -> mBinding.tab4.isSelected = true
        }

        when (currentTab) {
            0 -> mBinding.tab1.isSelected = false
            1 -> mBinding.tab2.isSelected = false
            2 -> mBinding.tab3.isSelected = false
            3 -> mBinding.tab4.isSelected = false
        }

        currentTab = type
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // These two branches swap which content panel and indicator are visible; they change
            // no send state.
            R.id.shape_view_mix_number -> {
                mBinding.mixNumberContent.visibility = View.VISIBLE
                mBinding.bananaContent.visibility = View.GONE
                mBinding.mixNumberIndicator.visibility = View.VISIBLE
                mBinding.bananaIndicator.visibility = View.GONE
            }
            R.id.tv_banana_title -> {
                mBinding.mixNumberContent.visibility = View.GONE
                mBinding.bananaContent.visibility = View.VISIBLE
                mBinding.mixNumberIndicator.visibility = View.GONE
                mBinding.bananaIndicator.visibility = View.VISIBLE
            }
            R.id.tv_red_rain -> dismissAllowingStateLoss()
            R.id.tv_payment_method, R.id.tv_current_room -> {
                payMode = 0
                mBinding.tvCurrentRoom.isSelected = true
                mBinding.tvAllRoom.isSelected = false
            }
            // All-room mode is refused while amount is under 500000: a toast shows and payMode and
            // the labels stay as they were, so 300000 keeps mode 0.
            R.id.tv_super_room, R.id.tv_all_room -> {
                if (amount < 500000) {
                    ToastUtil.show(
                        getString(R.string.text_super_red_packet_tip2)
                    )
                    return
                }
                payMode = 1
                mBinding.tvCurrentRoom.isSelected = false
                mBinding.tvAllRoom.isSelected = true
            }
            R.id.tab_1 -> selectTab(0)
            R.id.tab_2 -> selectTab(1)
            R.id.tab_3 -> selectTab(2)
            R.id.tab_4 -> selectTab(3)
            R.id.tv_send_red_packet -> {
                // Sends the current field values as they stand, with the tab index and the anchor
                // id from the room view model, then closes the dialog.
                BaseSocket.getInstance()
                    .sendMsg(
                        20911,
                        User.get().idx,
                        amount,
                        count,
                        0,
                        currentTab,
                        mRoom.watchAnchorId,
                        payMode
                    )

                dismissAllowingStateLoss()
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_red_active,
            container,
            false
        )
        mBinding.setClick(this)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // The height is 485 dp converted to pixels.
        applyWindow(Gravity.BOTTOM, width, ViewUtils.dpToPx(485))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onClick reads mRoom.watchAnchorId on send, so this must run first.
        mRoom = getActivityVM(RoomViewModel::class.java)

        // Sets the initial state the fields assume: current-room label selected, second tab (index
        // 1) selected, pay mode 0.
        mBinding.tvCurrentRoom.isSelected = true
        mBinding.tab2.isSelected = true
        currentTab = 1
        payMode = 0

        amountInput.initView(0)
        countInput.initView(1)

        amountInput.iInputChange = object : RedActiveInputView.InputChangeListener {

            override fun onValidChanged(isValid: Boolean) {
                // An invalid amount becomes 0, which disables the send button below.
                amount = if (isValid) {
                    amountInput.getValue().toInt()
                } else {
                    0
                }
                // The count field is re-validated against the new amount
                val isValid =
                    countInput.refreshNumText(countInput.getValue(), isValid)
                // This isValid is the count input's result against the new amount validity and
                // shadows the parameter.
                count = if (isValid) {
                    countInput.getValue().toInt()
                } else {
                    0
                }
                mBinding.tvSendRedPacket.isEnabled = amount > 0 && count > 0
            }

            // A small amount with all-room selected falls back to mode 0. A big amount moves a
            // current-room choice to mode 1 automatically, without the 500000 check in onClick.
            override fun onBigAmountChanged(isBigRedPacket: Boolean) {
                if (!isBigRedPacket && !mBinding.tvCurrentRoom.isSelected) {
                    payMode = 0
                    mBinding.tvCurrentRoom.isSelected = true
                    mBinding.tvAllRoom.isSelected = false
                } else if (isBigRedPacket) {
                    if (mBinding.tvCurrentRoom.isSelected) {
                        payMode = 1
                        mBinding.tvCurrentRoom.isSelected = false
                        mBinding.tvAllRoom.isSelected = true
                    }
                }
            }
        }

        countInput.iInputChange = object : RedActiveInputView.InputChangeListener {
            override fun onValidChanged(isValid: Boolean) {
                count = if (isValid) {
                    countInput.getValue().toInt()
                } else {
                    0
                }
                mBinding.tvSendRedPacket.isEnabled = amount > 0 && count > 0
            }

            // The count input ignores big-amount events; only the amount input drives the pay
            // mode.
            override fun onBigAmountChanged(isBigRedPacket: Boolean) {}
        }
    }

    companion object {
        var isShown = false
    }
}
