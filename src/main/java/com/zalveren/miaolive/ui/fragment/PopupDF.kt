/*
 * Full-screen system popup that shows one Popup's image, opens its link when the image is tapped,
 * and can close itself after a countdown. create passes the Popup through the arguments bundle and
 * also registers the caller's DismissListener. onViewCreated then wires the close button, the
 * image click and the optional per-second timer.
 */
package com.zalveren.miaolive.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.rxjava.rxlife.lifeOnMain
import com.tg.base.view.PhotoView
import com.zalveren.miaolive.R
import com.zalveren.miaolive.base.DismissListener
import com.zalveren.miaolive.model.Popup
import com.zalveren.miaolive.util.UrlHandler
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/**
 * 系统弹窗
 */
class PopupDF : BaseDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_popup, container, false)
    }

    override fun onStart() {
        super.onStart()
        applyWindow(Gravity.CENTER, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    @SuppressLint("SetTextI18n", "CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val photoView: PhotoView = view.findViewById(R.id.view_photo_popup)!!
        val tvTimer = view.findViewById<TextView>(R.id.tv_dismiss_timer)!!
        // The close button is wired before the arguments are checked, so it works even when no
        // popup or no link is given.
        view.findViewById<ImageView>(R.id.iv_close)!!.setOnClickListener { onCloseClick(it) }
        arguments?.let {
            val popup = it.getParcelable<Popup>("popup")
            popup?.let { p ->
                val contentUrl = p.contents
                if (contentUrl.isNullOrEmpty()) {
                    // This returns from onViewCreated itself, not just from the lambda. A popup
                    // without a link therefore shows no image, gets no click handler and starts no
                    // timer.
                    return
                }
                photoView.setOnClickListener { v -> onContentClick(p, v) }
                photoView.setImage(p.imageUrl)
                if (p.cutTime > 0) {
                    // The first tick arrives one second after subscribing, with t = 0. The
                    // subscription is bound to this fragment and runs on the main thread.
                    val timer = Observable.interval(1L, TimeUnit.SECONDS)
                    timer.lifeOnMain(this).subscribe { t ->
                        onCountdownTick(tvTimer, p, t)
                    }
                }
            }
        }
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    private fun onContentClick(popup: Popup, v: View) {
        UrlHandler.openUrl(context, popup.contents)
    }

    private fun onCountdownTick(view: TextView, popup: Popup, t: Long) {
        // With cutTime 5, ticks t = 0 to 5 show 5S down to 0S at one-second steps. The tick with t
        // = 5, six seconds in, dismisses the dialog.
        view.text = "${popup.cutTime - t.toInt()}S"
        if (t == popup.cutTime.toLong()) {
            dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun create(popup: Popup?, l: DismissListener): PopupDF {
            val popupDF = PopupDF()
            val arg = Bundle()
            // A null popup is stored as it is. onViewCreated then skips all content, and only the
            // close button works.
            arg.putParcelable("popup", popup)
            popupDF.arguments = arg
            popupDF.addDismissListener(l)
            return popupDF
        }
    }
}
