/*
 * Shows a lock-room countdown in a TextView. Each change of the room's lockRoomLiveData either
 * restarts a once-per-second countdown from room.lockRoomTime or hides the text. Each tick writes
 * the remaining seconds back to room.lockRoomTime, so a later restart or click reads the reduced
 * value. At or below 300 seconds, a tick or a click on the text offers the add-lock-time dialog.
 */
package com.zalveren.miaolive.ui.banner

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.rxjava.rxlife.lifeOnMain
import com.zalveren.miaolive.model.LockRoom
import com.zalveren.miaolive.ui.fragment.giftroom.GiftRoomAddLockTimeDf
import com.zalveren.miaolive.ui.multiplayervideo.AbstractChatVideoRoom
import com.zalveren.miaolive.util.DateUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class LockTimeController(val activity: FragmentActivity,val lockTextView:TextView,val room: AbstractChatVideoRoom) {
    private val addTimePromptSeconds = 300
    /**
     * Set on each start and cleared after the first prompt, so one countdown shows the dialog at
     * most once from ticks.
     */
    private var isCountingDown = false
    private var countdownDisposable: Disposable? = null

    init {
        room.lockRoomLiveData.observe(activity){
            onLockRoomChanged(it)
        }
        lockTextView.setOnClickListener { onLockTextClicked(it)  }
    }

    private fun onLockRoomChanged(lockRoom: LockRoom) {
        // The LockRoom value itself is not read; only room.lockRoomTime decides, and zero or a
        // negative value hides the text.
        if (room.lockRoomTime > 0) {
            startCountdown()
        } else {
            hideCountdown()
        }
    }


    private fun onLockTextClicked(view: View) {
        // Clicks above 300 remaining seconds do nothing.
        if (room.lockRoomTime <= addTimePromptSeconds){
            GiftRoomAddLockTimeDf.newInstance().showIfAbsent(activity.supportFragmentManager)
        }
    }

    private fun hideCountdown() {
        lockTextView.visibility = View.GONE
        countdownDisposable?.dispose()
    }

    private fun startCountdown() {
        isCountingDown = true
        // Drops any earlier countdown, so two intervals never both write lockRoomTime.
        countdownDisposable?.dispose()
        lockTextView.visibility = View.VISIBLE
        val lockTime = room.lockRoomTime.toLong()
        // With lockTime 3, the interval gives 0, 1, 2, which map to 2, 1, 0, and the first arrives
        // at once. The last tick, 0, comes lockTime minus one seconds after the start.
        val observable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(lockTime)
                .map { lockTime - 1 - it }
        // lifeOnMain binds the subscription to the activity's lifecycle and delivers ticks on the
        // main thread, where the TextView is updated.
        countdownDisposable = observable
                .lifeOnMain(activity)
                .subscribe {
                    onCountdownTick(it)
                }
    }

    private fun onCountdownTick(remainingSeconds: Long) {
        // Once the room is no longer live, the countdown stops without hiding the text or changing
        // lockRoomTime.
        if (room.isLive) {
            if (remainingSeconds <= addTimePromptSeconds && isCountingDown) {
                GiftRoomAddLockTimeDf.newInstance().showIfAbsent(activity.supportFragmentManager)
                isCountingDown = false
            }
            lockTextView.text = DateUtil.formatSecondsMmSs(remainingSeconds)
            room.lockRoomTime = remainingSeconds.toInt()
        } else{
            countdownDisposable?.dispose()
        }
    }

}
