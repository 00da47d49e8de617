/*
 * Shows or removes an ongoing notification for the debug mode. updateNotification(true) makes sure
 * the "DEBUG" channel exists, then posts notification -100. That notification shows the stored
 * test IP and port, and tapping it opens MiaoDebugActivity. updateNotification(false) cancels the
 * same id, and posting again replaces the shown notification.
 */
package com.zalveren.miaolive.ui.debug

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import kotlin.jvm.JvmStatic
import zalveren.com.zm.R

object DebugNotifier {

    private fun createChannel(context: Context) {
        // Channels exist only from API 26; on older versions NotificationCompat ignores the
        // channel id given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The channel is created only when absent, so its settings are set once.
            if (notificationManager.getNotificationChannel("DEBUG") == null) {
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val mChannel = NotificationChannel("DEBUG", "DEBUG", importance)
                mChannel.description = "miaolive tester"
                mChannel.enableVibration(true)
                notificationManager.createNotificationChannel(mChannel)
            }
        }
    }

    private fun showNotification(context: Context) {
        try {
            val mBuilder = NotificationCompat.Builder(context, "DEBUG")
            mBuilder.setContentIntent(
                PendingIntent.getActivity(
                    context,
                    0,
                    Intent(context, MiaoDebugActivity::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
                .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_launcher))
                .setContentTitle("Tester模式")
                .setSmallIcon(R.drawable.ic_launcher1)
                .setContentText(MiaoDebugFragment.getTestIp() + "/" + MiaoDebugFragment.getTestPort())
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())
            val notification = mBuilder.build()
            // Assigning the field replaces every flag set by build() with FLAG_NO_CLEAR. The
            // notification then survives clear-all and leaves only through cancel(-100).
            notification.flags = Notification.FLAG_NO_CLEAR
            with(NotificationManagerCompat.from(context)) {
                // This id must match the one cancelled in updateNotification.
                notify(-100, notification)
            }
        } catch (e: Exception) {
            // Any failure while building or posting is only logged, so callers never see an
            // exception.
            e.printStackTrace()
        }

    }

    private fun refreshNotification(context: Context) {
        // The channel must exist before posting on API 26+, so the order matters.
        createChannel(context)
        showNotification(context)
    }

    /**
     * JvmStatic lets Java callers reach this as DebugNotifier.updateNotification without going
     * through INSTANCE.
     */
    @JvmStatic
    fun updateNotification(show: Boolean, context: Context) {
        if (show) {
            refreshNotification(context)
        } else {
            with(NotificationManagerCompat.from(context)) {
                cancel(-100)
            }
        }
    }
}
