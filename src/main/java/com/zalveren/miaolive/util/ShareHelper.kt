package com.zalveren.miaolive.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.tg.base.util.ToastUtils
import com.zalveren.miaolive.R
import com.zalveren.miaolive.report.AdClickReporter
import com.zalveren.miaolive.model.Share
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.helper.app.AppInstallChecker
import com.zalveren.miaolive.third.share.FacebookShare
import com.zalveren.miaolive.third.share.QqShare
import com.zalveren.miaolive.third.share.ThirdPartyShare
import com.zalveren.miaolive.ui.activity.WeiboShareActivity
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Date

object ShareHelper {
    fun buildShareUrl(share_url: String, shareType: String): String {
        // Parameters are joined with '&', so share_url is expected to already hold a query string;
        // sharetime is the DateUtil.toMillis value for the current time divided by 1000.
        return "$share_url&sharetype=$shareType&sharetime=${DateUtil.toMillis(Date(System.currentTimeMillis())) / 1000}"
    }

    fun share(activity: Activity, channel: Int, share: Share, shareUrl: String) {
        User.get().idx
        // Values of channel outside 1..7 do nothing.
        when (channel) {
            1, 2 -> {
                // The first share argument is channel - 1, so channel 1 passes 0 and channel 2
                // passes 1.
                ThirdPartyShare(activity,
                    buildShareUrl(shareUrl,
                        activity.getString(R.string.share_wx)),
                    share.user,
                    share.desc,
                    share.photo).share(channel - 1, 1)
            }
            3, 4 -> {
                val qqShare = QqShare(activity, share.user, share.photo, buildShareUrl(shareUrl,
                    activity.getString(R.string.share_q)), share.desc)
                when (channel) {
                    3 -> qqShare.share(0, 1)
                    4 -> qqShare.share(1, 1)
                }
            }
            5 -> {
                // Unlike the other channels, Weibo receives the raw shareUrl without sharetype or
                // sharetime.
                val intent = Intent(activity, WeiboShareActivity::class.java)
                intent.putExtra("weibo_type", 1)
                intent.putExtra("weibo_url", shareUrl)
                intent.putExtra("weibo_desc", share.desc)
                intent.putExtra("weibo_photo", share.photo)
                activity.startActivity(intent)
            }
            6 -> {
                val intent = Intent(activity, FacebookShare::class.java)
                intent.putExtra("type", 1)
                intent.putExtra("share_url", buildShareUrl(shareUrl, activity.getString(R.string.share_fb)))
                intent.putExtra("desc", share.desc)
                intent.putExtra("title", share.user)
                intent.putExtra("photo", share.photo)
                activity.startActivity(intent)
            }
            7 -> {
                // The package is checked before the URL is built; when it is missing, only a toast
                // is shown and nothing is reported.
                if (AppInstallChecker.isInstalled(activity, "jp.naver.line.android")) {
                    AdClickReporter.reportShare("line")
                    shareToLine(activity, buildShareUrl(shareUrl, "line"))
                } else {
                    ToastUtils.showStringRes(R.string.btn_no_line)
                }
            }
        }
    }

    fun shareToLine(activity: Activity, url: String?) {
        try {
            val uri = Uri.parse("line://msg/text/" + URLEncoder.encode(url, "UTF-8"))
            val lineIntent = Intent(Intent.ACTION_VIEW, uri)
            activity.startActivityForResult(lineIntent, 999)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }
}
