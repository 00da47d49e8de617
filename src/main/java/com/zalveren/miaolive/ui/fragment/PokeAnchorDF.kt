/*
 * Prompt dialog that plays an animation and, when its button is pressed, sends a follow request
 * for one anchor through LiveApi. A successful request does nothing directly. Instead, the dialog
 * watches FollowManager's followed set and closes itself once that manager reports the anchor as
 * followed. A failed request only shows a toast and leaves the dialog open for another try.
 */
package com.zalveren.miaolive.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.rxjava.rxlife.RxLife
import com.zalveren.miaolive.R
import com.zalveren.miaolive.databinding.DialogPokeAnchorBinding
import com.zalveren.miaolive.manager.FollowManager
import com.zalveren.miaolive.model.FollowCode
import com.zalveren.miaolive.net.LiveApi
import com.zalveren.miaolive.util.ViewUtils
import com.tg.base.util.ToastUtils

class PokeAnchorDF : BaseDialogFragment() {

    /**
     * 直播间idx
     */
    private var anchorIdx = 0
    private lateinit var mBinding: DialogPokeAnchorBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_poke_anchor, container, false)
        arguments?.let {
            // A missing key yields 0, which is then sent as the anchor id.
            anchorIdx = it.getInt("param_anchor_idx")
        }
        return mBinding.root
    }

    @SuppressLint("CheckResult")
    private fun sendPoke() {
        // RxLife delivers the result on the main thread and ties it to this fragment's lifecycle,
        // so the callbacks can touch the UI and stop once the fragment is gone.
        LiveApi.followUserWithRoom(anchorIdx, 1, 1)
            .to(RxLife.toMain(this))
            .subscribe({
                onPokeResult(it)
            }) { onPokeError(it) }
    }

    private fun onPokeResult(code: FollowCode) {
        // Nothing to do on success; the follow state observer closes the dialog.
    }

    private fun onPokeError(e: Throwable) {
        ToastUtils.showStringRes(R.string.send_failed)
    }

    override fun onStart() {
        super.onStart()
        applyWindow(Gravity.CENTER, ViewUtils.dp(270), ViewUtils.dp(280))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.ivPokeAnim.setWebpAnim(R.drawable.img_poke_anchor_show)
        mBinding.btnPoke.setOnClickListener { onConfirmClick(it) }
        // Observed with the view lifecycle, so the observer is removed when the view is destroyed.
        // LiveData also delivers its current value once the observer starts, so a dialog opened
        // for an anchor already reported as followed closes right away.
        FollowManager.get().followLiveData.observe(viewLifecycleOwner, { set ->
            onFollowChanged(set)
        })

    }

    private fun onConfirmClick(view: View) {
        sendPoke()
    }

    private fun onFollowChanged(set: MutableSet<Int>) {
        // The emitted set is ignored, and the check asks FollowManager about this anchorIdx
        // instead.
        val followed = FollowManager.get().isFollowed(anchorIdx)
        if (!followed) return
        // Dismissing with state loss avoids an exception when the follow update arrives after the
        // host has saved its state.
        dismissAllowingStateLoss()
    }


    companion object {
        @JvmStatic
        fun create(anchorIdx: Int): PokeAnchorDF {
            return PokeAnchorDF().apply {
                arguments = Bundle().apply {
                    putInt("param_anchor_idx", anchorIdx)
                }
            }
        }
    }


}
