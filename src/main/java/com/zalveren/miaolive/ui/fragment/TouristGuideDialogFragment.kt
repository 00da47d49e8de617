/*
 * Guides a tourist user toward account binding in a centered dialog whose data-binding layout
 * sends its clicks to onClick. The bind button closes this dialog and opens
 * TouristBindDialogFragment on the same activity, while the close icon only dismisses.
 */
package com.zalveren.miaolive.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.zalveren.miaolive.R
import com.zalveren.miaolive.databinding.DialogTouristGuideBinding

class TouristGuideDialogFragment : BaseDialogFragment(),
    View.OnClickListener {
    private lateinit var binding: DialogTouristGuideBinding

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id._bing -> {
                // Dismissing with state loss allowed avoids the exception a normal dismiss throws
                // once the host's state has been saved.
                dismissAllowingStateLoss()//关闭当前的弹窗
                TouristBindDialogFragment.show(activity)
            }
            R.id.iv_guide_close -> dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_tourist_guide, container, false)
        binding.click = this
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The same height value is passed for both size arguments.
        applyWindow(Gravity.CENTER, height, height)
    }

    companion object {
        @JvmStatic
        fun newInstance(): TouristGuideDialogFragment {
            return TouristGuideDialogFragment()
        }
    }
}
