/*
 * Slides this container in and out from below by animating its bottom margin between -320dp and 0
 * over 200 ms. show and hide do nothing when visibility already matches the request, and neither
 * animator restarts while it is running. Hiding also sets GiftPropManager.propReady; at the end it
 * loads about:blank into the passed WebView and sets the view GONE.
 */
package com.zalveren.miaolive.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.RelativeLayout
import com.zalveren.miaolive.manager.GiftPropManager
import com.zalveren.miaolive.util.DensityUtil

class CatHouseGameWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        RelativeLayout(context, attrs, defStyleAttr) {

    private var hideAnimator: ValueAnimator? = null
    private var showAnimator: ValueAnimator? = null

    fun hide(webView: WebView?) {
        if (!isShowing) return
        hideAnimator(webView)
    }

    fun hideAnimator(webView: WebView?) {
        // Set before the running check, so it is set again even when a hide is already in
        // progress.
        GiftPropManager.propReady = true
        if (hideAnimator != null && hideAnimator!!.isRunning) {
            return
        }
        hideAnimator = ValueAnimator.ofInt(0, -DensityUtil.dpToPx(320f))
        hideAnimator?.duration = 200
        hideAnimator?.addUpdateListener(::onHideAnimationUpdate)
        hideAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Visibility becomes GONE only on the next line, so a view that is still VISIBLE
                // here has its page replaced by a blank one.
                if (webView != null && isShowing) webView.loadUrl("about:blank")
                visibility = View.GONE
            }
        })
        hideAnimator?.start()
    }

    private fun onHideAnimationUpdate(animation: ValueAnimator) {
        setBottomMargin(animation.animatedValue as Int)
    }

    fun setBottomMargin(bottomMargin: Int) {
        // Requires the parent to supply MarginLayoutParams, or the cast throws. Reassigning
        // layoutParams requests a new layout, so the margin change appears.
        val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.bottomMargin = bottomMargin
        layoutParams = marginLayoutParams
    }

    /**
     * Only VISIBLE counts as showing; INVISIBLE and GONE both read as hidden, so show works from
     * either.
     */
    val isShowing: Boolean
        get() = View.VISIBLE == visibility


    fun show() {
        if (isShowing) return
        showAnimator()
    }

    fun showAnimator() {
        if (showAnimator != null && showAnimator!!.isRunning) {
            return
        }
        // Starts with the whole 320dp, converted to pixels, pushed below the bottom edge, and
        // rises to margin 0.
        showAnimator = ValueAnimator.ofInt(-DensityUtil.dpToPx(320f), 0)
        showAnimator?.duration = 200
        showAnimator?.addUpdateListener(::onShowAnimationUpdate)
        showAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                // Visibility changes at the start, so isShowing is already true during the slide
                // and a second show call returns early.
                visibility = View.VISIBLE
            }
        })
        showAnimator?.start()
    }

    private fun onShowAnimationUpdate(animation: ValueAnimator) {
        setBottomMargin(animation.animatedValue as Int)
    }

}
