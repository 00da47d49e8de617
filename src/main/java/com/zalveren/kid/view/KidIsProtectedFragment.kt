/*
 * Shows the kid-mode explanation screen, filling its two text views with the app name taken from
 * KidManager each time the view is created. Its two clickable views both open KidPwdFragment in
 * the shared container, differing only in the step type passed: 3 starts the close-kid-mode check
 * and 2 starts the password change by verifying the old password.
 */
package com.zalveren.kid.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.tg.kid.R
import com.zalveren.base.BaseKidFragment
import com.zalveren.kid.KidManager

class KidIsProtectedFragment : BaseKidFragment(), View.OnClickListener {

    companion object {
        @JvmStatic
        fun newInstance(): KidIsProtectedFragment {
            val args = Bundle()
            val fragment = KidIsProtectedFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int =
        R.layout.fragment_kid_is_protected


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The app name is read through a safe call at each bind, so the text follows whatever
        // KidManager holds when the view is created.
        requireView().findViewById<TextView>(R.id.tv_1)!!.text =
            "在青少年模式中，我们选择了一批适合青少年观看的内容，且无法进行充值、打赏等操作，每日晚22时至次日早6时期间无法使用${KidManager.getKidInfo()?.appName}。 "
        requireView().findViewById<TextView>(R.id.tv_2)!!.text =
            "青少年模式是${KidManager.getKidInfo()?.appName}为促进青少年健康成长做出的一次尝试，我们优先针对核心场景进行了优化，也将继续致力于优化更多场景。"
        requireView().findViewById<KidButton>(R.id.btn_next)!!.setOnClickListener(this)

        requireView().findViewById<TextView>(R.id.tv_change_pwd)!!.setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        // A null view has no id and so matches neither branch, which makes the click a no-op.
        when (v?.id) {
            R.id.btn_next -> {
                // Type 3 opens the single-step password check that turns kid mode off.
                KidPwdFragment.show(parentFragmentManager, 3)
            }

            R.id.tv_change_pwd -> {
                // Type 2 starts the change flow, which then continues to type 0 and type 1.
                KidPwdFragment.show(parentFragmentManager, 2)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
