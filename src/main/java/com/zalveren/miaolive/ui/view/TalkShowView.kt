/*
 * Briefly shows an image: showView makes it visible, and a one-second timer on the main thread
 * hides it again.
 */
package com.zalveren.miaolive.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class TalkShowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var disposable: Disposable? = null

    fun showView() {
        // Calls made while the view is already visible do nothing, so repeated calls do not extend
        // the one second.
        if (visibility == View.GONE) {
            visibility = View.VISIBLE
            disposable = Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { hideView() }
        }
    }

    private fun hideView() {
        visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels a pending hide when the view leaves the window.
        disposable?.dispose()
    }
}
