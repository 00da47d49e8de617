package com.zalveren.kid

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.zalveren.kid.view.KidAntiAddictionFragment
import com.zalveren.miaolive.util.SpUtil
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The kid-mode usage timer. While kid mode is on it counts the minutes of use of each day and
 * locks the app (KidAntiAddictionFragment in KidManager's container) between 22:00 and 6:00 or
 * once the day's use reaches 40 minutes. A guardian who unlocks the lock starts it again, and the
 * lock then stays away for the rest of that day. The lock lies over the container's page and is
 * on no back stack, so Back does not remove it.
 */
object KidService {

    private const val KEY_USED_DAY = "tg_kid_used_day"
    private const val KEY_USED_MINUTES = "tg_kid_used_minutes"
    private const val KEY_UNLOCK_DAY = "tg_kid_unlock_day"
    private const val DAILY_LIMIT_MINUTES = 40
    private const val TICK_MS = 60_000L

    private val handler = Handler(Looper.getMainLooper())
    private var host: WeakReference<FragmentActivity>? = null
    private var locked = false

    private val tick = object : Runnable {
        override fun run() {
            val activity = host?.get()
            if (activity == null || activity.isFinishing || !KidManager.isKidMode()) {
                return
            }
            val today = today()
            if (today != SpUtil.getString(KEY_USED_DAY, "")) {
                SpUtil.putString(KEY_USED_DAY, today)
                SpUtil.putInt(KEY_USED_MINUTES, 0)
            }
            val used = SpUtil.getInt(KEY_USED_MINUTES, 0) + 1
            SpUtil.putInt(KEY_USED_MINUTES, used)
            if (today != SpUtil.getString(KEY_UNLOCK_DAY, "")) {
                val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                val timeInterval = when {
                    hour >= 22 || hour < 6 -> 1
                    used >= DAILY_LIMIT_MINUTES -> 2
                    else -> 0
                }
                if (timeInterval != 0) {
                    lock(activity, timeInterval)
                    return
                }
            }
            handler.postDelayed(this, TICK_MS)
        }
    }

    @JvmStatic
    fun start(activity: Activity?) {
        val fragmentActivity = activity as? FragmentActivity ?: return
        if (locked) {
            locked = false
            SpUtil.putString(KEY_UNLOCK_DAY, today())
            val fm = fragmentActivity.supportFragmentManager
            fm.findFragmentByTag(KidAntiAddictionFragment::class.java.simpleName)?.let {
                fm.beginTransaction().remove(it).commitAllowingStateLoss()
            }
        }
        host = WeakReference(fragmentActivity)
        handler.removeCallbacks(tick)
        handler.postDelayed(tick, TICK_MS)
    }

    /** Kid mode was closed with the guardian password: the timer stops and kid mode ends. */
    @JvmStatic
    fun stop(activity: Activity?) {
        handler.removeCallbacks(tick)
        host = null
        locked = false
        KidManager.setKidMode(false)
    }

    private fun lock(activity: FragmentActivity, timeInterval: Int) {
        locked = true
        val fragment = KidAntiAddictionFragment.newInstance(timeInterval)
        activity.supportFragmentManager.beginTransaction()
            .add(KidManager.getContainerId(), fragment, fragment.javaClass.simpleName)
            .commitAllowingStateLoss()
    }

    private fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
}
