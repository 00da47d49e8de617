/*
 * Hosts a game page in a WebView that slides in and out from the bottom of its parent by animating
 * this layout's bottom margin between minus the WebView height and zero. show sets up the WebView,
 * registers a JavaScript bridge named "android", loads the URL and slides the view in. hide slides
 * it out and, if the view is still hidden a minute later, blanks the page and marks it destroyed.
 * Both directions tell the page about the change through javascript: URLs that call OnShowGame,
 * and show also calls SetRoomId. onFinishInflate must run before any other method, since it binds
 * the WebView and fixes the height used by both animations.
 */
package com.zalveren.miaolive.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.rxjava.rxlife.RxLife
import com.zalveren.miaolive.R
import com.zalveren.miaolive.manager.GiftPropManager
import com.zalveren.miaolive.ui.JsInjection
import com.zalveren.miaolive.util.CustomWebViewClient
import com.zalveren.miaolive.util.DensityUtil
import com.zalveren.miaolive.util.UrlHandler
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 房间游戏窗
 */
class MiaoGameWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private lateinit var webView: WebView

    /**
     * Starts true, is set false by show, and becomes true again only when the hide timer blanks
     * the page.
     */
    var isDestoryed = true

    private var webViewHeight = 0

    private var hideAnimator: ValueAnimator? = null
    private var hideTimer: Disposable? = null

    val isShowing get() = visibility == VISIBLE

    override fun onFinishInflate() {
        super.onFinishInflate()
        webView = findViewById<WebView>(R.id.webView)!!
        // The height is the screen width divided by 1.08, so a 1080 px wide screen gives a 1000 px
        // tall WebView.
        webViewHeight = (DensityUtil.getScreenWidth(context) / 1.08).toInt()
        webView.layoutParams.height = webViewHeight
    }

    fun hide() {

        hideAnimator()

        // Disposing the previous timer restarts the one-minute wait on every hide, so repeated
        // hides never leave several timers pending.
        hideTimer?.dispose()
        // Unload the page if the window is still hidden a minute later
        hideTimer = Observable.timer(1, TimeUnit.MINUTES)
            .to(RxLife.toMain(this))
            .subscribe {
                // A show within the minute makes the view visible again, so the loaded page is
                // kept.
                if (!isShowing) {
                    webView.loadUrl("about:blank")
                    isDestoryed = true
                }
            }
    }

    fun hideAnimator() {
        webView.loadUrl("javascript:OnShowGame(0)")
        GiftPropManager.propReady = true

        // While a hide is already running, the page notification and the flag above still happen,
        // but no second animator is started.
        if (hideAnimator?.isRunning == true) return

        // Moves the bottom margin from 0 down to minus the height, for example 0 to -1000, pushing
        // the view below its parent's bottom edge.
        hideAnimator = ValueAnimator.ofInt(0, -webViewHeight)
        hideAnimator?.apply {
            duration = 200
            addUpdateListener { valueAnimator: ValueAnimator ->
                val animatedValue = valueAnimator.animatedValue as Int
                setBottomMargin(animatedValue)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // GONE is set only after the slide ends, so isShowing stays true while the
                    // view is still moving out.
                    visibility = GONE
                }
            })
            start()
        }
    }

    fun setBottomMargin(bottomMargin: Int) {
        // Assumes the parent supplies margin layout params, and setLayoutParams re-applies them so
        // that a new layout pass runs.
        val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = bottomMargin
        setLayoutParams(layoutParams)
    }

    fun show(url: String, activity: FragmentActivity, roomId: Int) {
        val jsInjection = JsInjection(activity)
        // Each show adds the bridge again under the same name, replacing any earlier one.
        webView.addJavascriptInterface(jsInjection, "android")

        UrlHandler.configureWebSettings(webView)
        webView.setBackgroundColor(Color.TRANSPARENT)
        webView.webViewClient = CustomWebViewClient(context)
        webView.loadUrl(url)

        isDestoryed = false
        showAnimator(roomId)
    }

    fun showAnimator(roomId: Int) {
        webView.loadUrl("javascript:OnShowGame(1)")
        webView.loadUrl("javascript:SetRoomId($roomId)")
        // Listeners are removed before cancel because cancel also fires onAnimationEnd, which
        // would otherwise set GONE just after show made the view visible.
        hideAnimator?.removeAllListeners()
        hideAnimator?.cancel()
        val propAni: ValueAnimator = ValueAnimator.ofInt(-webViewHeight, 0)
        propAni.duration = 200
        propAni.addUpdateListener { valueAnimator: ValueAnimator ->
            val animatedValue = valueAnimator.animatedValue as Int
            setBottomMargin(animatedValue)
        }
        propAni.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                // VISIBLE is set at the start so the view can be seen while the margin rises from
                // minus the height to 0.
                visibility = VISIBLE
            }
        })
        propAni.start()
    }
}
