/*
 * Shows a blessing-bag level and progress bar and, when the bag is full with at most a minute
 * left, counts down the seconds in the level label. start hides the view for level 0; otherwise it
 * updates the label and the bar. A full bag with remainTime from 1 to 60 starts a countdown that
 * replaces the level text once per second. notifyViewDisposable holds that countdown, timerDispose
 * stops it, and lifeOnMain ties it to this view. onFinishInflate must run before start, since it
 * binds both views.
 */
package com.zalveren.miaolive.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.rxjava.rxlife.lifeOnMain
import com.zalveren.miaolive.R
import com.zalveren.miaolive.model.BlessingBagInfo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class RoomBlessingBagView : ConstraintLayout {
    private lateinit var tvLevel: TextView
    private lateinit var progressBar: ProgressBar

    var notifyViewDisposable: Disposable? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun onFinishInflate() {
        super.onFinishInflate()

        tvLevel = findViewById<TextView>(R.id.tv_blessing_level)!!
        progressBar = findViewById<ProgressBar>(R.id.pb_blessing_progress)!!
    }

    fun start(info: BlessingBagInfo) {
        if (info.nLevel == 0) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            updateProgress(info.nLevel, info.percent, info.remainTime)
        }
    }

    fun timerDispose() {
        notifyViewDisposable?.dispose()
    }

    /**
     * Seconds left in the current countdown, reset to 0 when the countdown is disposed.
     */
    var lastTime = 0L
    private fun updateProgress(level: Int, percent: Float, remainTime: Int) {
        tvLevel.text = context.getString(R.string.blessing_level, level)

        // A percent of 0.42 becomes progress 42.
        progressBar.progress = (percent * 100).toInt()

        // percent.toInt() equals 1 for any percent from 1 up to but not including 2, which means
        // the bag is full.
        if (percent.toInt() == 1 && remainTime in 1..60) {
            startCountdown(remainTime.toLong())
        }
    }

    @SuppressLint("SetTextI18n")
    private fun startCountdown(remainTime: Long) {
        // Disposing first keeps only one countdown running at a time.
        notifyViewDisposable?.dispose()

        // Emits 0 through remainTime, which is remainTime plus 1 values: the first at once, then
        // one each second. A remainTime of 5 shows 5, 4, 3, 2, 1 and 0.
        notifyViewDisposable = Observable.intervalRange(
            0,
            remainTime + 1,
            0,
            1,
            TimeUnit.SECONDS
        ).doOnDispose {
            lastTime = 0
        }
            .lifeOnMain(this)
            .subscribe {
                lastTime = remainTime - it
                // The largest emitted value is remainTime, so lastTime never drops below 0 and the
                // label stays at 0 after the last tick.
                if (lastTime >= 0) tvLevel.text =
                    context.getString(R.string.blessing_countdown, lastTime)
                if (lastTime < 0) {
                    notifyViewDisposable?.dispose()
                }
            }
    }
}
