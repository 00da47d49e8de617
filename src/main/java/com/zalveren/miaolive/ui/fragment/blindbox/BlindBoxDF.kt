/*
 * Bottom-sheet dialog listing the gifts of the first blind box from BlindBoxVM and sending draw
 * requests over the socket. Opening the view starts the load and observes firstBox, and each
 * emission rebuilds the horizontal gift list and the card labels through bindBox. A help button
 * swaps the box layout for a web view of the explanation page. The close button then swaps back
 * rather than dismissing. The boxShown flag records which of the two panes is visible.
 */
package com.zalveren.miaolive.ui.fragment.blindbox

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalveren.miaolive.R
import com.zalveren.miaolive.databinding.DialogBlindBoxBinding
import com.zalveren.miaolive.model.BlindBox
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import com.zalveren.miaolive.util.DomainConfig
import com.zalveren.miaolive.util.ViewUtils

class BlindBoxDF : BaseDialogFragment(), View.OnClickListener {
    private val viewModel by viewModels<BlindBoxVM>()
    private lateinit var mBinding: DialogBlindBoxBinding
    private lateinit var adapter: BlindBoxAdapter
    /**
     * Last box from firstBox, read by the draw buttons. It stays null until the first emission, so
     * a draw sent before then carries a null card id.
     */
    private var box: BlindBox? = null
    /**
     * True while the box pane is showing and false while the help web view is showing. It decides
     * whether close dismisses or returns.
     */
    private var boxShown = true

    /**
     * Called on every firstBox emission. Each call replaces the adapter rather than updating the
     * old one.
     */
    private fun bindBox(blindBox: BlindBox) {
        box = blindBox
        adapter = BlindBoxAdapter(blindBox.gift)
        mBinding.rvGift.adapter = adapter
        // With cards held, this shows the card update time plus an expiry suffix; with zero cards
        // it shows a prompt instead.
        mBinding.tvCardTime.text =
            if (blindBox.cardInfo.cardNum > 0) blindBox.cardInfo.updateTime + "到期" else "送盲盒礼物获取喵喵卡"
        // For example, a cardNum of 3 shows "X 3".
        mBinding.tvCardNum.text = "X ${blindBox.cardInfo.cardNum}"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_blind_box, container, false)
        mBinding.clickListener = this
        // The load is requested before observing. LiveData delivers its latest value when an
        // observer attaches, so a box already loaded still reaches bindBox.
        viewModel.loadBlindBoxes()
        viewModel.firstBox.observe(viewLifecycleOwner, Observer { bindBox(it) })
        mBinding.webviewHelp.loadUrl(DomainConfig.getMallUrl("/Pages/blindboxExplain/index.html"))

        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog is full width and 362dp high, anchored to the bottom of the screen.
        applyWindow(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(362))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout manager is set here, while the adapter arrives later from bindBox.
        mBinding.rvGift.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                // On the box pane, close dismisses the dialog. On the help pane, close restores
                // the title, the help icon and the box layout, and hides the web view.
                if (boxShown) dismissAllowingStateLoss() else {
                    mBinding.tvTitle.text = "疯狂盲盒"
                    ViewUtils.setVisible(mBinding.ivHelp, true)
                    ViewUtils.setVisible(mBinding.layoutBox, true)
                    ViewUtils.setVisible(mBinding.webviewHelp, false)
                    boxShown = true
                }

            }
            R.id.btn_help -> {
                // help
                boxShown = false
                mBinding.tvTitle.text = "盲盒说明"
                ViewUtils.setVisible(mBinding.ivHelp, false)
                ViewUtils.setVisible(mBinding.layoutBox, false)
                ViewUtils.setVisible(mBinding.webviewHelp, true)
            }
            // Each draw button sends message 1090 with the current card id and a count of 1, 10 or
            // 100.
            R.id.btn_once -> {
                //确定1个
                BaseSocket.getInstance().sendMsg(1090, box?.cardInfo?.cardId, 1)
            }
            R.id.btn_ten -> {
                //确定10次
                BaseSocket.getInstance().sendMsg(1090, box?.cardInfo?.cardId, 10)
            }
            R.id.btn_hundred -> {
                //确定100次
                BaseSocket.getInstance().sendMsg(1090, box?.cardInfo?.cardId, 100)
            }
        }
    }
}
