/*
 * Shows a room's red packet with a seconds countdown, then hides the view once its enabled period
 * is over. start reads the packet's time and duration and runs startCountDown while time remains.
 * The countdown's last tick switches to startEnableCountDown, whose timer hides the view through
 * onCountDownEnd. Every tick posts the shown text to the room view model's redPacketLiveData, and
 * disposing the countdown posts "timer_end" instead. Both Disposables are kept as fields so that a
 * new start or the end timer can cancel the running ones.
 */
package com.zalveren.miaolive.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.rxjava.rxlife.lifeOnMain
import com.zalveren.miaolive.R
import com.zalveren.miaolive.model.RedPacketProgress
import com.zalveren.miaolive.ui.fragment.drawlottery.banner.BannerPageListener
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class RoomRedPacketView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var mRedProgress: RedPacketProgress
    private lateinit var timer: TextView
    private lateinit var name: TextView
    private lateinit var tvPacket: ImageView
    var notifyViewDisposable: Disposable? = null
    var counterTime: Disposable? = null
    var notifyViewpagerListener: BannerPageListener? = null
    var onRedPacketClickListener: OnRedPacketClickListener? = null
    private var roomViewModel: RoomViewModel?=null

    /**
     * Seconds the packet stays after the countdown reaches zero; start replaces it with duration
     * minus time, so a duration of 300 and a time of 60 give 240.
     */
    private var enableTime: Long = 10 * 60

    /**
     *最后一个计时时间
     * */
    var lastTime: Long = 0
        get() = field
        private set


    /**
     * Formatting milliseconds in UTC turns a second count into minutes and seconds with no zone
     * offset, so 125 s becomes 02:05.
     */
    @delegate:SuppressLint("SimpleDateFormat")
    private val timeFormat by lazy { SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") } }

    private fun onPacketClick(view: View) {
        onRedPacketClickListener?.onRedPacketClick()
    }


    private fun onCountDownEnd() {
        notifyViewpagerListener?.onHide()
        visibility = GONE
        disposeQuietly(counterTime)
        disposeQuietly(notifyViewDisposable)
    }

    private fun disposeQuietly(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }

    private fun onCounterTimeEnd() {
        lastTime = 0
        roomViewModel?.redPacketLiveData?.postValue("timer_end")
    }

    private fun onCounter(times: Long, num: Long) {
        // it counts up from 0, so the remaining seconds are remainTime minus it; with remainTime 3
        // the ticks give 3, 2, 1, 0.
        lastTime = times - num
        var timeStr = timeFormat.format(lastTime * 1000)
        // The final tick, where it equals remainTime, hides the timer, posts the dismiss text and
        // starts the enable period.
        if (lastTime<=0){
            timer.visibility=GONE
            timeStr=context.getString(R.string.red_dismiss)
            startEnableCountDown()

        }else{
            timer.text=timeStr
            notifyViewpagerListener?.onShow()
        }
        roomViewModel?.redPacketLiveData?.postValue(timeStr)
    }

    private fun startCountDown( remainTime: Long) {
        notifyViewDisposable?.dispose()
        // Emits remainTime + 1 values, the first at once and the rest one second apart, so both
        // the starting value and zero are shown.
        notifyViewDisposable = Observable.intervalRange(
            0,
            remainTime + 1,
            0,
            1,
            TimeUnit.SECONDS
        )
            .doOnDispose {
                // Runs when this subscription is disposed, by a later startCountDown or by
                // onCountDownEnd, and resets lastTime.
                onCounterTimeEnd()
            }
            .lifeOnMain(this)
            .subscribe {
                onCounter(remainTime,it)
            }
    }

    private fun startEnableCountDown(){
        counterTime?.dispose()
        counterTime = Observable.timer(enableTime, TimeUnit.SECONDS)
            .lifeOnMain(this)
            .subscribe { onCountDownEnd() }
    }

    fun setName(nickName:String){
        name.text=nickName
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The views are bound here, so start and setName must not be called before inflation
        // finishes.
        timer = findViewById<TextView>(R.id.tv_time)!!
        name = findViewById<TextView>(R.id.tv_name)!!
        tvPacket = findViewById<ImageView>(R.id.iv_packet)!!
        tvPacket.setOnClickListener { onPacketClick(it) }
    }

    fun start(redProgress: RedPacketProgress,room: RoomViewModel) {
        roomViewModel=room
        mRedProgress=redProgress
        this.visibility = VISIBLE
        // Cancels a pending end timer from an earlier start so the old packet cannot hide this
        // one.
        counterTime?.dispose()
        with(redProgress) {
            setName (this.nNickName)
            enableTime = (this.getnDuration() - this.getnTime()).toLong()
            // With no time left, the countdown is skipped and only the enable period runs.
            if (this.getnTime()>0){
                timer.visibility=VISIBLE
                startCountDown(this.getnTime().toLong())
            }else{
                timer.visibility=GONE
                startEnableCountDown()
            }

        }
    }

    interface OnRedPacketClickListener {
        fun onRedPacketClick()
    }
}
