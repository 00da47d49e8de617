/*
 * Base for centred kid-mode dialogs: subclasses supply a layout, and the base styles the window,
 * guards against showing twice and forwards dismissal. onCreateDialog sets the background
 * drawable. Once the window exists, onStart centres the dialog at 250dp wide with the popup
 * animation. showIfNotShowing adds the dialog under its class name tag, and onDismiss then calls
 * the optional listener.
 */
package com.zalveren.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.tg.kid.R
import com.zalveren.kid.OnDismissListener

abstract class BaseKidDialogFragment : DialogFragment() {
    private var cache: HashMap<*,*>? = null
    private var dismissListener: OnDismissListener? = null

    abstract fun getLayoutId(): Int

    private val isDialogShowing: Boolean get() = (dialog?.isShowing) ?: false

    private var width = -1
    private var height = -2

    /**
     * Rounds to the nearest pixel: 250dp at density 2.75 gives 687.5 + 0.5 = 688.
     */
    fun Float.dpToPx(): Int = (this * resources.displayMetrics.density + 0.5f).toInt()

    fun setDismissListener(listener: OnDismissListener?) {
        dismissListener = listener;
    }

    /**
     * Has no effect before the dialog and its window exist; onStart runs after onCreateDialog, so
     * the window is available there.
     */
    fun setWindowLayout(gravity: Int, width: Int, height: Int) {
        val window = dialog?.window ?: return
        window.setWindowGravity(gravity)
        window.setWindowSize(width, height)
        window.setWindowAnimations(R.style.Animation_CustomPopup)
    }

    fun Window?.setWindowGravity(gravity: Int) {
        if (this == null) return
        val lp = attributes
        lp.gravity = gravity
        attributes = lp
    }

    fun Window?.setWindowSize(width: Int, height: Int) {
        if (this == null) return
        val lp = attributes
        lp.width = width
        lp.height = height
        attributes = lp
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache();
    }

    /**
     * Skips a null manager, a dialog already on screen, or any fragment already under this class's
     * simple name, so each subclass is added at most once per manager; commitAllowingStateLoss
     * avoids throwing after state is saved.
     */
    fun showIfNotShowing(fragmentManager: FragmentManager?) {
        if (fragmentManager == null) return
        if (isDialogShowing) return
        val tag = javaClass.simpleName
        if (fragmentManager.findFragmentByTag(tag) != null) return
        fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawableResource(R.drawable.kid_shape_white_5dp)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        setWindowLayout(gravity = Gravity.CENTER, width = 250F.dpToPx(), height = height)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
    }

    open fun clearCache(){
        if (cache != null) {
            cache!!.clear()
        }
    }
}
