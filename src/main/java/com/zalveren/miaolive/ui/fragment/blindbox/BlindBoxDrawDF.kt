/*
 * Centered dialog showing the gifts won in a blind-box draw. It reads a BlindBoxDraw parcel from
 * its arguments under "boxInfo". It lays the gift list out in a grid whose column count follows
 * the list size, and the accept button dismisses the dialog.
 */
package com.zalveren.miaolive.ui.fragment.blindbox

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.zalveren.miaolive.R
import com.zalveren.miaolive.databinding.DialogBlindBoxDraweBinding
import com.zalveren.miaolive.model.BlindBoxDraw
import com.zalveren.miaolive.model.BlindBoxInfo
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import com.zalveren.miaolive.util.ViewUtils

class BlindBoxDrawDF : BaseDialogFragment(), View.OnClickListener {
    private lateinit var mBinding: DialogBlindBoxDraweBinding
    private lateinit var adapter: BlindBoxDrawAdapter

    companion object

    // at most 3 columns
    private fun getSpanCount(list: List<BlindBoxInfo>?): Int {
        // A null or empty list gives 1 span, since GridLayoutManager needs at least one.
        // Example: 2 gifts give 2 columns, 7 give 3.
        return (list?.size ?: 0).let {
            if (it < 1) 1 else if (it < 3) it else 3
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_blind_box_drawe, container, false)
        mBinding.clickListener = this
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog is a fixed 300 by 320dp, centered on screen.
        applyWindow(Gravity.CENTER, ViewUtils.dpToPx(300), ViewUtils.dpToPx(320))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without arguments, no layout manager or adapter is set, so the list stays empty.
        arguments?.let { bundle ->
            val blindBoxDraw = bundle.getParcelable<BlindBoxDraw>("boxInfo")
            // The span count is computed once from the list passed in, so the grid's column count
            // matches that list.
            mBinding.rvGift.layoutManager =
                GridLayoutManager(
                    requireActivity(),
                    getSpanCount(blindBoxDraw?.giftList)
                )
            adapter = BlindBoxDrawAdapter(blindBoxDraw?.giftList)
            mBinding.rvGift.adapter = adapter

        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_accept -> dismissAllowingStateLoss()
        }
    }
}
