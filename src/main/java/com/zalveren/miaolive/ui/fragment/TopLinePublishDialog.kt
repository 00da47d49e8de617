/*
 * Dialog for publishing a headline message paid for from the user's cash. It reads a TopLineStruct
 * from the "topLineData" argument, shows its nextCost, and wires buttons for the recommendation
 * panel, closing and publishing. Publishing dismisses the dialog, then sends the text over the
 * shared socket when cash covers nextCost; otherwise it opens a confirm prompt. That prompt's
 * positive button opens an account-binding dialog for tourists and the recharge page for everyone
 * else. The click handlers live in the companion and receive the dialog instance as a parameter.
 */
package com.zalveren.miaolive.ui.fragment

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.tg.base.util.ToastUtil
import com.zalveren.miaolive.model.TopLineStruct
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.model.event.PlatformAccountBind
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.report.AdClickReporter
import com.zalveren.miaolive.ui.activity.RechargeH5Activity
import com.zalveren.miaolive.util.DensityUtil
import com.zalveren.miaolive.util.ViewUtils
import com.zalveren.struct.ChatMessage
import com.umeng.analytics.MobclickAgent
import com.zalveren.miaolive.R
import org.greenrobot.eventbus.EventBus

class TopLinePublishDialog : BaseDialogFragment() {

    private var lineData: TopLineStruct? = null
    private lateinit var noMoneyDia: AlertDialog
    private lateinit var layout: View
    private lateinit var mContext: FragmentActivity

    override fun showIfAbsent(fragmentManager: FragmentManager?) {
        super.showIfAbsent(fragmentManager)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val args = arguments
        // The layout field is assigned in onCreateView, which runs before this callback, so the
        // lateinit view is ready here; the cost text is set again with the same struct that
        // onViewCreated already used.
        lineData = args?.getSerializable("topLineData") as TopLineStruct?
        val mausView = layout.findViewById<TextView>(R.id.top_line_send_maus)
        mausView?.text = lineData?.nextCost?.toString() ?: "0"
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_top_line_publish, container, false)
        layout = view
        return view
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        val layout = window.attributes
        layout.gravity = Gravity.CENTER
        layout.windowAnimations = R.style.RightInAndOutAnimationFade
        // The window has a fixed size of 300x230dp, converted to pixels for the current screen
        // density.
        layout.height = DensityUtil.dip2px(230F)
        layout.width = DensityUtil.dip2px(300F)
        window.attributes = layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        // The arguments are read here as well, so lineData is filled in before the publish button
        // can be clicked.
        lineData = args?.getSerializable("topLineData") as TopLineStruct?
        val recommendLayout = this.layout.findViewById<RelativeLayout>(R.id.top_line_recommend_layout)!!

        layout.findViewById<ImageView>(R.id.iv_top_line_show_recommend)!!.setOnClickListener { v -> showRecommend(recommendLayout, v) }
        val topLineContent = layout.findViewById<TextView>(R.id.tv_top_line_content)!!
        val textNum = layout.findViewById<TextView>(R.id.tv_text_num)!!
        topLineContent.addTextChangedListener(PublishTextWatcher(textNum))
        layout.findViewById<ImageView>(R.id.iv_cancel)!!.setOnClickListener { v -> dismissDialog(this@TopLinePublishDialog, v) }
        val buyBtn = layout.findViewById<TextView>(R.id.top_line_send_maus)!!
        // Shows "0" when no struct was passed in the arguments.
        buyBtn.text = if (lineData != null) lineData?.nextCost.toString() else "0"
        layout.findViewById<TextView>(R.id.top_line_publish)!!.setOnClickListener { v -> onConfirmPublish(this@TopLinePublishDialog, topLineContent, v) }
        layout.findViewById<ImageView>(R.id.iv_top_line_hide_recommend)!!.setOnClickListener { v -> hideRecommend(recommendLayout, v) }
    }

    private fun showNoMoneyDialog() {
        // mContext is set lazily here, and onNoMoneyConfirm reads it; that handler is only
        // reachable from the prompt built below.
        if (!this::mContext.isInitialized)
            mContext = requireActivity()
        if (this::noMoneyDia.isInitialized) {
            noMoneyDia.show()
            return
        }
        val alertDialog =
                mContext.let {
                    AlertDialog.Builder(it).setMessage(requireContext().getString(R.string.text_by_number))
                            .setNegativeButton(R.string.alert_cancel, null)
                            .setPositiveButton(R.string.alert_affirm) { dialog: DialogInterface, which: Int ->
                                onNoMoneyConfirm(this@TopLinePublishDialog,
                                                dialog,
                                                which)
                            }
                            .create()
                }
        // Only the two buttons close the prompt; a touch outside it does not.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }

    companion object {
        private fun showRecommend(recommendLayout: RelativeLayout, v: View) {
            ViewUtils.setVisible(recommendLayout, true)
        }

        private fun dismissDialog(dialog: TopLinePublishDialog, v: View) {
            dialog.dismiss()
        }

        private fun onConfirmPublish(
                dialog: TopLinePublishDialog,
                topLineContent: TextView,
                v: View
        ) {
            // The dialog is dismissed first on every path, so the empty-content toast and the
            // no-money prompt both appear after it closes. For example, with cash 50 and nextCost
            // 80 the prompt opens, and with cash 100, nextCost 80 and empty text only the toast
            // shows.
            dialog.dismiss()
            val topLineStruct: TopLineStruct? = dialog.lineData
            // A null struct also leads to the no-money prompt, whatever the user's cash.
            if (topLineStruct != null && User.get().cash >= topLineStruct.nextCost) {
                if (topLineContent.text.toString().isEmpty()) {
                    ToastUtil.show("内容不能为空")
                    return
                }
                // The message carries the text and its byte length in the platform default
                // charset, so a multibyte character adds more than one to the count; the other
                // arguments are the user's idx, 0 and nextCost.
                val baseSocket = BaseSocket.getInstance()
                // 发送头条消息
                baseSocket.sendMsg(
                        31035,
                        User.get().idx,
                        0,
                        dialog.lineData?.nextCost,
                        ChatMessage(topLineContent.text.toString(),
                                topLineContent.text.toString().toByteArray().size))
            } else {
                dialog.showNoMoneyDialog()
            }
        }

        // 点击关闭置顶推荐内容
        private fun hideRecommend(recommendLayout: RelativeLayout, v: View) {
            ViewUtils.setVisible(recommendLayout, false)
        }

        // 置顶在线不足时点击确定弹框
        private fun onNoMoneyConfirm(
                dialog: TopLinePublishDialog,
                dialog1: DialogInterface,
                which: Int
        ) {
            val user = User.get()
            //游客逻辑
            if (user.isTourist) {
                val touristBindDialogFragment = TouristBindDialogFragment()
                val hostActivity = dialog.mContext
                val fragmentTransaction = hostActivity.supportFragmentManager.beginTransaction()
                val bundle = Bundle()
                bundle.putBoolean("flagRoom", true)
                touristBindDialogFragment.arguments = bundle
                fragmentTransaction.add(touristBindDialogFragment,
                        TouristBindDialogFragment::class.java.simpleName)
                fragmentTransaction.commitAllowingStateLoss()
                // commitAllowingStateLoss only schedules the transaction, so the listener is set
                // before the bind dialog is attached; a click posts PlatformAccountBind on the
                // default EventBus.
                touristBindDialogFragment.clickListener = View.OnClickListener { view -> postPlatformBind(view) }
            } else {
                //正常逻辑
                MobclickAgent.onEvent(dialog.mContext, "personal_tipsMiaocoin_click")
                AdClickReporter.reportRechargeClick()
                dialog.mContext.startActivity(RechargeH5Activity.getIntent(dialog.mContext))
            }
        }

        private fun postPlatformBind(view: View?) {
            EventBus.getDefault().post(PlatformAccountBind())
        }
    }
}
