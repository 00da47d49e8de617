/*
 * Shows a centered dialog that lists the gifts of a blind box draw in a grid, with a close button.
 * newInstance stores the draw under "boxInfo". onCreateView inflates the binding, and
 * onViewCreated reads the draw back and wires a grid layout and adapter over its gift list.
 * onActivityCreated then asks that adapter to redraw. Showing the dialog also sends socket message
 * 1103 with the current user's idx.
 */
package com.zalveren.miaolive.ui.fragment.blindbox

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.zalveren.miaolive.R
import com.zalveren.miaolive.databinding.DialogBlindBoxDraweNewBinding
import com.zalveren.miaolive.model.BlindBoxDraw
import com.zalveren.miaolive.model.BlindBoxInfo
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import com.zalveren.miaolive.util.ViewUtils

class BlindBoxNewDrawDF : BaseDialogFragment(), View.OnClickListener {


    private lateinit var mBinding: DialogBlindBoxDraweNewBinding

    private lateinit var adapter: BlindBoxDrawNewAdapter

    companion object {
        @JvmStatic
        fun newInstance(boxDraw: BlindBoxDraw): BlindBoxNewDrawDF {
            val df = BlindBoxNewDrawDF()
            val bundle = Bundle()
            // The key must match the one read back in onViewCreated.
            bundle.putParcelable("boxInfo", boxDraw)
            df.arguments = bundle
            return df
        }
    }

    // One column per gift, at most four
    private fun calculateSpanCount(list: MutableList<BlindBoxInfo>?): Int {
        // The list must be non-null because of the !!. For example, 2 gifts give 2 columns and 6
        // gifts give 4.
        val size = list!!.size
        return if (size < 4) size else 4
    }

    override fun showIfAbsent(manager: FragmentManager?) {
        super.showIfAbsent(manager)
        // Sent on every call, after super has handled the showing.
        BaseSocket.getInstance().sendMsg(1103, User.get().idx)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onViewCreated, and the ?. call does nothing when no arguments were given and
        // no adapter was set.
        mBinding.recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                // Allowing state loss lets the close go through even after the host has saved its
                // state.
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_blind_box_drawe_new, container, false
        )
        // The layout routes its clicks to onClick through this listener.
        mBinding.listener = this
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // Sized in onStart, once the dialog's window exists: 300 dp wide and as tall as its
        // content.
        applyWindow(Gravity.CENTER, ViewUtils.dpToPx(300), WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val arguments = arguments
        if (null != arguments) {
            val boxInfo: BlindBoxDraw? = arguments.getParcelable("boxInfo")
            mBinding.recyclerView.layoutManager =
                GridLayoutManager(requireActivity(), calculateSpanCount(boxInfo?.giftList))
            adapter = BlindBoxDrawNewAdapter(boxInfo?.giftList)
            mBinding.recyclerView.adapter = adapter
        }
    }


}
