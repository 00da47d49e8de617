/*
 * Blocks use during the curfew or after the daily limit until a guardian enters the teen-mode
 * password. newInstance stores timeInterval in the arguments, and onViewCreated reads it back to
 * choose the message. onViewCreated also wires both clickable views to the shared onClick and
 * enables the next button only while the separated password field reports complete input. onClick
 * either verifies the password in a coroutine and then starts KidService, or swaps the container
 * to the password-recovery screen.
 */
package com.zalveren.kid.view

import android.os.Bundle
import android.view.View
import com.tg.kid.R
import com.zalveren.base.BaseKidFragment
import com.zalveren.kid.KidManager
import com.zalveren.kid.KidMessages
import com.zalveren.kid.KidService
import app.live.model.KidApiException
import app.live.model.KidPwdRepository
import kotlinx.android.synthetic.main.fragment_kid_anti_addiction.view.*
import kotlinx.coroutines.launch

class KidAntiAddictionFragment : BaseKidFragment(), View.OnClickListener {
    companion object {
        @JvmStatic
        fun newInstance(timeInterval: Int) = KidAntiAddictionFragment().apply {
            arguments = Bundle().apply {
                putInt("timeInterval", timeInterval)
            }
        }
    }

    /**
     * Selects the message: 1 gives the curfew text, and any other value, including the default 0,
     * gives the daily-limit text.
     */
    private var timeInterval: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_kid_anti_addiction
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_next -> {
                // Only KidApiException is caught. A rejected password clears the field and shows
                // the exception's msg, and KidService.start is skipped because it comes after the
                // call that threw.
                launch {
                    try {
                        val pwd = requireView().etPwd.text.toString()
                        KidPwdRepository.getInstance().checkPwd(4, pwd)
                        KidService.start(activity)
                    } catch (e: KidApiException) {
                        requireView().etPwd.clearText()
                        KidMessages.showToast(activity, e.msg)
                    }
                }
            }
            R.id.tv_find_pwd -> {
                val findPwd = KidFindPwdFragment.newInstance()
                // Adding to the back stack lets back return to this screen instead of leaving it.
                parentFragmentManager.beginTransaction()
                    .replace(KidManager.getContainerId(), findPwd, findPwd.javaClass.simpleName)
                    .addToBackStack("找回密码").commit()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            timeInterval = it.getInt("timeInterval", 0)
            requireView().tv_content.text = if (timeInterval == 1) {
                "为了保障充足的休息时间，您在每日22时至次日6时期间无法使用${KidManager.getKidInfo()
                    ?.getAppName()}，或由监护人输入密码后继续使用。"
            } else {
                "今日您已累计使用${KidManager.getKidInfo()?.getAppName()}40分钟。根据青少年模式规则，今日无法继续使用，或由监护人输入密码后继续使用。请合理安排使用时间。"
            }
        }

        requireView().btn_next.setOnClickListener(this)
        requireView().tv_find_pwd.setOnClickListener(this)

        // Tying the button to input completeness keeps onClick from checking a partial password.
        requireView().etPwd.setTextChangedListener(object :
            SeparatedEditText.TextChangeListener {
            override fun onInputComplete(str: CharSequence?) {
                requireView().btn_next.isEnabled = true
            }

            override fun onInputIncomplete(str: CharSequence?) {
                requireView().btn_next.isEnabled = false
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
