/*
 * Turns a broadcast carrying a Push into a system notification when a user is logged in. onReceive
 * reads the Parcelable "push" from the "bundle" extra, asks getPendingIntent for the tap target
 * and posts the notification under the push id. getPendingIntent picks the target from msgType: 1
 * opens the room, 2 a web page, 3 the home screen with show1v1 set, and any other value the app's
 * launch intent.
 */
package com.zalveren.miaolive.ui.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.Anchor;
import com.zalveren.miaolive.model.Push;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.activity.WebActivity;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        User user = User.get();
        if (!user.isLogin()) return;

        Bundle bundle = intent.getBundleExtra("bundle");
        Push mPush = bundle.getParcelable("push");
        if (mPush == null) return;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) return;

        // Posting stops here if no tap target is produced.
        PendingIntent contentIntent = getPendingIntent(context, mPush);
        if (contentIntent == null) return;

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        builder.setContentTitle(context.getString(R.string.app_name))
                .setContentText(mPush.getContent())
                .setContentIntent(contentIntent)
                .setTicker(mPush.getContent())
                .setWhen(System.currentTimeMillis())//设置该通知发生的时间
                .setAutoCancel(true)//设置这个标志当用户单击面板就可以让通知将自动取消
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.drawable.small_icon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon));


        // A later push with the same id replaces this notification instead of adding another.
        notificationManager.notify(mPush.getId(), builder.build());
    }

    public PendingIntent getPendingIntent(Context context, Push push) {
        int msgType = push.getMsgType();
        Intent intent;
        if (msgType == 1) {
            // The room intent is built from a new Anchor that holds only the push's user, room,
            // server and stream fields.
            Anchor anchor = new Anchor();
            anchor.setUserIdx(push.getUserIdx());
            anchor.setRoomId(push.getRoomId());
            anchor.setServerId(push.getServerId());
            anchor.setFlv(push.getFlv());
            intent = RoomActivity.getIntent(context, anchor);
        } else if (msgType == 2) {
            intent = new Intent(context, WebActivity.class);
            intent.putExtra("web_type", "");
            intent.putExtra("web_url", push.getHttp());
        } else if (msgType == 3) {
            intent = new Intent(context, HomeActivity.class);
            intent.putExtra("show1v1", true);
        } else {
            String packageName = "com.zalveren.miaolive";
            intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        }
        // Using the push id as request code keeps the pending intents of different pushes apart,
        // while FLAG_UPDATE_CURRENT refreshes the extras of an existing one with the same id.
        return PendingIntent.getActivity(context, push.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
