/*
 * Forwards app log lines to the Logan library with a LogType code and uploads stored logs tagged
 * with user and device identifiers.
 */
package com.zalveren.miaolive.util

import android.os.Build

import com.dianping.logan.Logan
import com.zalveren.miaolive.model.User
import com.umeng.commonsdk.statistics.common.DataHelper

import kotlin.jvm.JvmStatic

object LogUtil {

    @JvmStatic
    fun logInfo(log: String) {
        logWithType(log, LogType.LOG)
    }

    /** A tagged info line. */
    @JvmStatic
    fun d(tag: String, log: String) {
        // Joins tag and text as "tag: text" into one info line.
        logInfo("$tag: $log")
    }

    @JvmStatic
    fun logError(log: String) {
        logWithType(log, LogType.EXCEPTION)
        // Flushes Logan after each error.
        Logan.f()
    }

    @JvmStatic
    fun logException(e: Throwable) {
        // Logs the whole exception as one text string.
        logWithType(DataHelper.convertExceptionToString(e), LogType.EXCEPTION)
    }

    @JvmStatic
    fun logWithType(log: String, type: LogType) {
        Logan.w(log, type.type)
    }

    @JvmStatic
    fun uploadLogs() {
        // Uploads today's logs with the app package, current user's idx, brand_model and version
        // strings.
        Logan.s(
            "http://203.0.113.10:8660/logan/logan/upload.json",
            DateUtil.getTodayDate(),
            "com.zalveren.miaolive",
            User.get().idx.toString(),
            "${Build.BRAND}_${Build.MODEL}",
            "597",
            "5.9.7_${AppChannel.getAlphaChannel()}"
        ) { code, bytes ->
            onUploadResult(code, bytes)
        }
    }

    private fun onUploadResult(code: Int, bytes: ByteArray?) {
        // Decodes the response body as UTF-8, using empty text when bytes is null.
        val message = "upload result, httpCode: $code, details: ${bytes?.let { String(it, Charsets.UTF_8) } ?: ""}"
    }
}
