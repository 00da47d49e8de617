/*
 * Shows the teen-mode introduction screen. On view creation it fills two text views with the
 * mode's rules and the 22:00-6:00 curfew, inserting the app name from KidManager's kid info. Its
 * next button opens the password dialog through KidPwdFragment.
 */
package com.zalveren.kid.view

import android.os.Bundle
import android.view.View
import com.tg.kid.R
import com.zalveren.base.BaseKidFragment
import com.zalveren.kid.KidManager
import kotlinx.android.synthetic.main.fragment_enter_kid.view.*

class EnterKidFragment : BaseKidFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = EnterKidFragment().apply {
            arguments = Bundle().apply {
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_enter_kid
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If getKidInfo returns null, the safe call gives null and the string template prints the
        // literal text null where the app name belongs; the same holds for the tv_3 text.
        requireView().tv_1.text =
            "在青少年模式中，我们选择了一批适合青少年观看的内容，且无法进行充值、购买和弹幕互动等操作，附近、关注等功能也无法使用。禁用时间无法使用${KidManager.getKidInfo()
                ?.getAppName()}，且单日使用时长超过规定时长后，需要输入密码才能继续使用${KidManager.getKidInfo()?.getAppName()}。"
        requireView().tv_3.text =
            "禁用时间：22:00-6:00\n该时间段内在青少年模式下的用户无法使用${KidManager.getKidInfo()?.getAppName()}。"

        requireView().btn_next.setOnClickListener {
            KidPwdFragment.show(parentFragmentManager)//启动密码框
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
