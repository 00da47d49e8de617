/*
 * Startup dialog fragment that shows either a terms prompt (type 0) or a permission prompt (type
 * 1), reading the type from its arguments under the key returned by getTypeKey. The type is read
 * in onCreateView, and onStart and onViewCreated depend on it for the window height and texts, so
 * the arguments must be set before the fragment is added through show. Both buttons go through
 * companion dispatch functions to the ActionListener method that matches the current type.
 * Touching outside the dialog or pressing back does not cancel it.
 */
package com.zalveren.miaolive.ui.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.zalveren.miaolive.databinding.DialogSplashTipDfBinding
import com.zalveren.miaolive.util.ViewUtils
import com.zalveren.miaolive.R
import java.lang.ref.WeakReference

/**
 * 开机提示框
 */
class SplashTipDF : BaseDialogFragment() {

    lateinit var mbinding: DialogSplashTipDfBinding
    var type: Int? = null
        private set
    var listener: ActionListener? = null

    private var activity: FragmentActivity? = null

    /**
     * Adds this fragment under a tag made of the class name plus the type, so a second call with
     * the same type is ignored while one is attached; the type parameter here only builds the tag
     * and is not stored in the field.
     */
    fun show(fragmentManager: FragmentManager, type: Int) {
        if (isDialogShowing) {
            return
        }
        val tag = SplashTipDF::class.java.simpleName + type
        if (fragmentManager.findFragmentByTag(tag) != null) {
            return
        }
        fragmentManager.beginTransaction()
            .add(this, tag)
            .commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activityRef = WeakReference(getActivity())
        activity = activityRef.get()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // Returning true for the back key consumes it, so back presses never close the dialog,
        // while every other key is left unhandled.
        dialog.setOnKeyListener { di: DialogInterface?, keyCode: Int, event: KeyEvent ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mbinding = DataBindingUtil.inflate(inflater, R.layout.dialog_splash_tip_df, container, false)
        val args = arguments
        // Without arguments, type becomes null, neither text branch in onViewCreated runs, and
        // onStart falls back to the 220dp height.
        type = args?.getInt(typeKey)
        return mbinding.root
    }

    override fun onStart() {
        super.onStart()
        // Type 1 gets a 160dp height; any other value, including null, gets 220dp, and both cases
        // are 270dp wide.
        if (type != null && type == 1) {
            applyWindow(Gravity.CENTER, ViewUtils.dpToPx(270), ViewUtils.dpToPx(160))
        } else {
            applyWindow(Gravity.CENTER, ViewUtils.dpToPx(270), ViewUtils.dpToPx(220))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val name = getString(R.string.app_name)
        if (type != null && type == 0) {
            mbinding.tvTitle.text = getString(R.string.terms_content_title, name)
            mbinding.tvTitle.visibility = View.VISIBLE
            mbinding.tvHtml.setHtmlText(getString(R.string.splash_tip_2, name, name))
            mbinding.tvRight.text = getString(R.string.terms_disagree)
            mbinding.tvLeft.text = getString(R.string.terms_agree)
        } else if (type != null && type == 1) {
            mbinding.tvTitle.visibility = View.GONE
            mbinding.tvHtml.setHtmlText(R.string.permission_content)
            mbinding.tvRight.text = getString(R.string.permission_close)
            mbinding.tvLeft.text = getString(R.string.terms_agree)
        }
        mbinding.tvRight.setOnClickListener { v: View -> dispatchRightClick(this, v) }
        mbinding.tvLeft.setOnClickListener { v: View -> dispatchLeftClick(this, v) }
    }

    interface ActionListener {
        fun onLeftClickDefault()
        fun onRightClickDefault()
        fun onLeftClickAlt()
        fun onRightClickAlt()
    }

    companion object {

        private var typeKey = "SPLASH_TIP"

        @JvmStatic
        fun newInstance(): SplashTipDF {
            return SplashTipDF()
        }

        @JvmStatic
        fun getTypeKey(): String {
            return typeKey
        }

        /**
         * Types other than 0 or 1 make both buttons do nothing, and a null listener also makes the
         * click a no-op.
         */
        private fun dispatchLeftClick(splashTipDF: SplashTipDF, v: View) {
            if (splashTipDF.type == 0) {
                splashTipDF.listener?.onLeftClickDefault()
            } else if (splashTipDF.type == 1) {
                splashTipDF.listener?.onLeftClickAlt()
            }
        }

        private fun dispatchRightClick(splashTipDF: SplashTipDF, v: View) {
            if (splashTipDF.type == 0) {
                splashTipDF.listener?.onRightClickDefault()
            } else if (splashTipDF.type == 1) {
                splashTipDF.listener?.onRightClickAlt()
            }
        }

    }
}
