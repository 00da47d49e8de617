/*
 * Shows the password-recovery screen. It builds the instructions from KidManager's kid info,
 * taking the support email address, and using the app name in the mail subject, the required photo
 * note and the privacy statement.
 */
package com.zalveren.kid.view

import android.os.Bundle
import android.view.View
import com.tg.kid.R
import com.zalveren.base.BaseKidFragment
import com.zalveren.kid.KidManager
import kotlinx.android.synthetic.main.fragment_kid_find_pwd.view.*

class KidFindPwdFragment : BaseKidFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = KidFindPwdFragment().apply {
            arguments = Bundle().apply {
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_kid_find_pwd
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Kid info must already be set when this view is created, because the !! throws a
        // NullPointerException when it is null, whereas the other screens just print null.
        val kidInfo = KidManager.getKidInfo()!!
        requireView().email.text =
            "若您需要重置时间锁或青少年模式的密码，请您发送邮件至${kidInfo.getEmail()}，主题命名为【您的${kidInfo.getAppName()}ID+青少年密码重置】。\n" +
                "邮件中请您上传本人手持身份证和写有“仅用于${kidInfo.getAppName()}密码重置”纸张的照片，要求本人、身份证和纸张在同一照片中，且字迹清晰可辨。\n" +
                "您的资料仅用于密码重置申诉，${kidInfo.getAppName()}不会泄露您的个人信息，并会尽快为您处理。"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
