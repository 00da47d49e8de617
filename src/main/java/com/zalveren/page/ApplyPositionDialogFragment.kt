/*
 * Shows a centered two-button dialog and reports which button was tapped to an
 * ApplyPositionCallback. newInstance stores an int type in the arguments, onCreate reads it back,
 * and onViewCreated binds the views, swapping in a different hint when type is 1. Either button
 * notifies the listener, if one is set, and then closes the dialog.
 */
package com.zalveren.page

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.zalveren.miaolive.R
import com.zalveren.page.base.BaseDialogFragment

class ApplyPositionDialogFragment : BaseDialogFragment(), View.OnClickListener {

    private var positionButton: TextView? = null

    private var negativeButton: TextView? = null
    private var hintView: TextView? = null
    /**
     * Null when the fragment has no arguments, because arguments?.getInt then yields null; any
     * value other than 1 keeps the layout's default hint.
     */
    private var type: Int? = 0

    private var listener: ApplyPositionCallback? = null


    override fun getLayoutId() = R.layout.dialog_position_apply
    fun setListener(listener: ApplyPositionCallback) {
        this.listener = listener
    }




    /**
     * Clicks from views other than the two buttons still dismiss. dismissAllowingStateLoss lets a
     * tap after onSaveInstanceState close the dialog without throwing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_position -> listener?.onConfirm()
            R.id.btn_negative -> listener?.onCancel()
        }
        dismissAllowingStateLoss()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = arguments?.getInt("type", 0)
    }

    override fun onStart() {
        super.onStart()
        // Both sizes are converted from dp, so the window stays 300 by 200 dp on any screen
        // density.
        setWindowLayout(Gravity.CENTER, dp2px(300f), dp2px(200f))

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        positionButton = view.findViewById(R.id.btn_position)
        negativeButton = view.findViewById(R.id.btn_negative)
        hintView = view.findViewById(R.id.tv_hint)
        // newInstance(1) gives the replacement hint; newInstance(0) or any other value keeps the
        // layout text.
        if (type == 1) {
            hintView?.text = "开启地理位置信息会帮助您吸引更多的直播观众"
        }
        positionButton?.setOnClickListener(this)
        negativeButton?.setOnClickListener(this)
    }


    companion object Factory {
        @JvmStatic
        fun newInstance(type: Int) = ApplyPositionDialogFragment().apply {
            arguments = Bundle().apply {
                putInt("type", type)
            }
        }
    }
}
