/*
 * Confirmation dialog for cancelling a room lock: button2 runs confirmCallback and then dismisses,
 * while button1 only dismisses. The caller must set confirmCallback before showing the dialog. It
 * is not kept in the arguments, so after the fragment is recreated it is null and confirming only
 * closes the dialog.
 */
package com.zalveren.miaolive.ui.fragment.giftroom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.zalveren.miaolive.R
import com.zalveren.miaolive.databinding.DfCancelLockRoomDfBinding
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment

class GiftRoomCancelDF : BaseDialogFragment() {

    private lateinit var mBinding: DfCancelLockRoomDfBinding

    var confirmCallback: (() -> Unit)? = null

    private fun onButtonClick(view: View) {
        // Clicks from views with any other id are ignored.
        when (view.id) {
            R.id.button1 -> dismiss()
            R.id.button2 -> {
                confirmCallback?.invoke()
                dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.df_cancel_lock_room_df, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A single handler serves both buttons through the layout's data-binding click variable
        // and is routed by view id.
        mBinding.setClickListener(this::onButtonClick)
    }

    companion object {

        @JvmStatic
        fun newInstance(): GiftRoomCancelDF {
            return GiftRoomCancelDF()
        }
    }
}
