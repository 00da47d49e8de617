package com.zalveren.kid

import android.app.AlertDialog
import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.zalveren.kid.view.EnterKidFragment
import com.zalveren.kid.view.KidIsProtectedFragment
import com.zalveren.miaolive.util.SpUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Kid (teen) mode of the app: whether it is on (kept in the app's preferences), who is told when
 * it changes, and the settings the kid pages read (app info, the container their fragments go
 * in, the kid home page URL, an optional button background).
 */
object KidManager {

    private const val KEY_KID_MODE = "tg_kid_mode"

    /** Day (yyyy-MM-dd) the kid-mode tip was last shown; the home screen may also set it. */
    private const val KEY_TIP_DAY = "tg_kid_time"

    private val listeners = CopyOnWriteArrayList<(Boolean) -> Unit>()

    private var kidInfo: KidInfo? = null

    @IdRes
    private var containerId: Int = android.R.id.content

    private var kidUrl: String = ""

    @DrawableRes
    private var buttonBackground: Int? = null

    fun init(info: KidInfo?, @IdRes containerId: Int, kidUrl: String, @DrawableRes buttonBackground: Int? = null) {
        this.kidInfo = info
        this.containerId = containerId
        this.kidUrl = kidUrl
        this.buttonBackground = buttonBackground
    }

    fun isKidMode(): Boolean = SpUtil.getBoolean(KEY_KID_MODE, false)

    /**
     * Listeners hear only changes, not the state at the time they are added.
     */
    fun setKidMode(kidMode: Boolean) {
        if (kidMode == isKidMode()) {
            return
        }
        SpUtil.putBoolean(KEY_KID_MODE, kidMode)
        for (listener in listeners) {
            listener(kidMode)
        }
    }

    /**
     * Turns kid mode on once its password is set; the home page swaps to the kid page.
     */
    fun openKid(context: Context) {
        setKidMode(true)
    }

    fun addKidModeListener(listener: (Boolean) -> Unit) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeKidModeListener(listener: (Boolean) -> Unit) {
        listeners.remove(listener)
    }

    fun addListener(listener: (Boolean) -> Unit) = addKidModeListener(listener)

    fun removeListener(listener: (Boolean) -> Unit) = removeKidModeListener(listener)

    fun getKidInfo(): KidInfo? = kidInfo

    @IdRes
    fun getContainerId(): Int = containerId

    fun getKidUrl(): String = kidUrl

    @DrawableRes
    fun getButtonBackground(): Int? = buttonBackground

    /**
     * The kid-mode page over the activity, in the kid pages' container: outside kid mode the entry
     * (EnterKidFragment, then the password to set), in kid mode the protected page
     * (KidIsProtectedFragment: close kid mode or change its password).
     */
    fun openKidPage(activity: FragmentActivity) {
        val page: androidx.fragment.app.Fragment = if (isKidMode()) KidIsProtectedFragment.newInstance()
        else EnterKidFragment.newInstance()
        activity.supportFragmentManager.beginTransaction()
            .add(containerId, page, page.javaClass.simpleName)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    /**
     * The tip about kid mode is shown at most once a day; besides "I know" it leads to the kid-mode
     * page: outside kid mode to its entry, in kid mode to the protected page that closes it.
     * Returns true when it is shown; onDismiss then runs when it closes (and not at all otherwise).
     */
    fun showTipIfNeeded(activity: FragmentActivity, fragmentManager: FragmentManager, onDismiss: OnDismissListener): Boolean {
        // Same format as DateUtil.getTodayDate, which the home screen writes under this key.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        if (today == SpUtil.getString(KEY_TIP_DAY, "") || activity.isFinishing) {
            return false
        }
        SpUtil.putString(KEY_TIP_DAY, today)
        val kid = isKidMode()
        AlertDialog.Builder(activity)
            .setTitle("青少年模式")
            .setMessage(if (kid) "青少年模式已开启，部分功能无法正常使用。监护人可输入监护密码关闭青少年模式。"
            else "为呵护未成年人健康成长，${kidInfo?.appName ?: ""}特别推出青少年模式，该模式下部分功能无法正常使用。请监护人主动选择，并设置监护密码。")
            .setPositiveButton("我知道了", null)
            .setNegativeButton(if (kid) "关闭青少年模式" else "进入青少年模式") { _, _ -> openKidPage(activity) }
            .setOnDismissListener { onDismiss.onDismiss() }
            .show()
        return true
    }
}
