/*
 * Turns push-SDK payloads into Android notifications and manages the user's push identity.
 * bindAlias2 tags the current user by sex and grade, then binds the user index as the alias.
 * unbindAlias removes that binding and clears shown notifications. initPush starts the SDK,
 * registers GTMessageService for one app channel only, and creates the "MB" channel that
 * showPushNotification posts to. showPushNotification decodes a pass-through message, picks a room
 * or web click target or routes a ping command, then posts a notification keyed by user index.
 */
package com.zalveren.miaolive.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;
import com.tg.base.crypto.CipherHelper;
import com.tg.base.model.Anchor;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.services.GTMessageService;
import com.zalveren.miaolive.services.PingService;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.util.AppChannel;
import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.miaolive.util.LogUtil;
import com.zalveren.push.PushSdkInitializer;
import com.zalveren.miaolive.R;

import org.json.JSONException;
import org.json.JSONObject;

public class PushHelper {

    /**
     * Tags are sent before the alias is bound, and both use the User returned by User.get().
     */
    public static void bindAlias2() {
        Context applicationContext = AppHolder.getInstance();
        User user = User.get();
        setPushTags(user);
        PushManager.getInstance().bindAlias(applicationContext, String.valueOf(user.getIdx()));
    }

    public static void setPushTags(User user) {
        String[] tags = new String[2];
        // Only sex 1 maps to the male tag; any other value, including 0, gets the female tag.
        tags[0] = user.getSex() == 1 ? AppHolder.getInstance().getString(R.string.man_user) : AppHolder.getInstance().getString(R.string.girl_user);

        String driverTag = AppHolder.getInstance().getString(R.string.driver);

        // Grade bands are: below 16 is driver, 16 to 49 is captain, and 50 and up is boss. For
        // example, level 30 fails the first test and passes the second, giving captain. The
        // earlier assignment already holds the driver tag, so only the higher bands change it.
        if (user.getGradeLevel() < 16) {
            driverTag = AppHolder.getInstance().getString(R.string.driver);
        } else if (16 <= user.getGradeLevel() && user.getGradeLevel() < 50) {
            driverTag = AppHolder.getInstance().getString(R.string.captain);
        } else if (50 <= user.getGradeLevel()) {
            driverTag = AppHolder.getInstance().getString(R.string.boss);
        }

        tags[1] = driverTag;

        // The SDK takes Tag objects, so each name string is wrapped one-to-one in the same order.
        Tag[] noTags = new Tag[tags.length];
        for (int i = 0; i < tags.length; i++) {
            Tag tag = new Tag();
            tag.setName(tags[i]);
            noTags[i] = tag;
        }
        // The current time in milliseconds, as a string, is passed as the serial number for this
        // tag request.
        PushManager.getInstance().setTag(AppHolder.getInstance(), noTags, System.currentTimeMillis() + "");
    }

    public static void createNotificationChannel() {
        // Notification channels exist only from Android 8.0 on, so nothing is created on older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Context applicationContext = AppHolder.getInstance();
            NotificationManager manager = (NotificationManager) applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // An existing channel is left alone, because recreating it cannot change the
            // importance the user may have adjusted.
            if (manager != null && manager.getNotificationChannel("MB") == null) {
                CharSequence name = applicationContext.getString(R.string.app_name);
                NotificationChannel mChannel = new NotificationChannel("MB", name, NotificationManager.IMPORTANCE_DEFAULT);
                String description = "";
                mChannel.setDescription(description);
                mChannel.enableLights(true);
                mChannel.enableVibration(true);
                manager.createNotificationChannel(mChannel);
            }
        }
    }

    /**
     * 解除与个推服务器的绑定
     */
    public static void unbindAlias() {
        User user = User.get();
        Context applicationContext = AppHolder.getInstance().getApplicationContext();
        // Unbinds the same index-based alias that bindAlias2 bound.
        PushManager.getInstance().unBindAlias(applicationContext, String.valueOf(user.getIdx()), true);
        NotificationManagerCompat from = NotificationManagerCompat.from(applicationContext);
        // Clears every notification this app has shown, including the one showPushNotification
        // posted under the user index.
        from.cancelAll();
    }

    public static void initPush() {
        PushSdkInitializer.INSTANCE.init(AppHolder.getInstance());
        // Intent service registration and turnOnPush run only when AppChannel.isMoreInChannel is
        // true, while the channel is created in every case.
        if (AppChannel.isMoreInChannel()) {
            PushManager.getInstance().registerPushIntentService(AppHolder.getInstance(), GTMessageService.class);
            PushManager.getInstance().turnOnPush(AppHolder.getInstance());
        }
        createNotificationChannel();
    }

    private static void handlePingMessage(Context context, JSONObject otherObj) {
        // optInt returns 0 when logType is missing or not numeric, so such messages fall to the
        // default branch.
        int type = otherObj.optInt("logType");
        switch (type) {
            case 1:
                // Type 1 passes the pingIp value to PingService, and types 2 and 3 are accepted
                // and ignored.
                Intent intent = new Intent(context, PingService.class);
                intent.putExtra("ip", otherObj.optString("pingIp"));
                context.startService(intent);
                break;
            case 2:
            case 3:
                break;
            default:
                // Any other type, 0 included, triggers a log upload.
                LogUtil.uploadLogs();
                break;
        }
    }

    /**
     * 推送透传消息
     */
    public static void showPushNotification(String message) {
        Context context = AppHolder.getInstance().getApplicationContext();
        if (TextUtils.isEmpty(message)) {
            return;
        }
        JSONObject jsonObject = null;
        Intent intent = null;
        try {
            jsonObject = new JSONObject(message);
            // custom_content is Base64 text whose decoded bytes form a JSON object, and its
            // "other" object carries msgtype and the target fields. getJSONObject throws if
            // "other" is absent, which jumps to the catch.
            String encodedCustomContent = jsonObject.optString("custom_content");
            String customContent = new String(Base64.decode(encodedCustomContent, Base64.DEFAULT));
            JSONObject jsonObject2 = new JSONObject(customContent);
            jsonObject2 = jsonObject2.getJSONObject("other");
            //1：带APP自身ID的直播间   2：网页链接
            int msgtype = jsonObject2.optInt("msgtype");

            if (msgtype == 1) {//带APP自身ID的直播间
                // 一、校验Object属性信息：判断属性是否合法
                // 二、跳转房间
                intent = buildRoomIntent(context, jsonObject2);
            } else if (msgtype == 2) {//网页链接
                intent = buildWebIntent(context, jsonObject2);
            } else if (msgtype == 999) {
                handlePingMessage(context, jsonObject2);
                return;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // This block runs even after a parse error. If the outer JSON parsed but a later step
        // failed, the notification shows without a click action. If the outer JSON itself failed,
        // jsonObject is null, the optString calls throw, and the catch below drops the
        // notification.
        try {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "MB");
            if (intent != null) {
                // Request code 0 with FLAG_UPDATE_CURRENT means a new push for the same target
                // component refreshes the extras of the existing PendingIntent. FLAG_IMMUTABLE is
                // required from Android 12 on.
                builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));//点击事件
            }
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                    .setContentTitle(jsonObject.optString("title"))
                    .setSmallIcon(R.drawable.ic_logo)
                    .setContentText(jsonObject.optString("content"))
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setWhen(System.currentTimeMillis());

            Notification notification = builder.build();
            // These fields are set after build(), so they replace what the builder produced: all
            // default sound, vibration and lights, plus a flags value holding only auto-cancel,
            // which dismisses the notification on tap.
            notification.defaults = Notification.DEFAULT_ALL;
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            User user = User.get();
            NotificationManagerCompat from = NotificationManagerCompat.from(context);
            // The id is the user index, so each new push replaces the previous notification
            // instead of stacking.
            from.notify(user.getIdx(), notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Intent buildRoomIntent(Context context, JSONObject other) {
        // A null return means no click target, and the notification is still shown.
        if (context == null || other == null) {
            return null;
        }
        User user = User.get();
        // Room targets are built only for a logged-in user.
        if (!user.isLogin()) {
            return null;
        }

        Anchor anchor = new Anchor();
        // A missing roomid, serverid or useridx reads as 0, and Anchor.isLegal decides whether the
        // resulting set is usable.
        anchor.setRoomId(other.optInt("roomid"));
        anchor.setServerId(other.optInt("serverid"));
        anchor.setUserIdx(other.optInt("useridx"));
        if (!anchor.isLegal()) {
            return null;
        }

        Intent intent = RoomActivity.getIntent(context.getApplicationContext(), anchor);
        // NEW_TASK is needed because the intent is launched from the application context through a
        // PendingIntent, not from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private static Intent buildWebIntent(Context context, JSONObject other) {
        String httpUrl = other.optString("http");
        if (TextUtils.isEmpty(httpUrl)) {
            return null;
        }

        String url;
        if (!httpUrl.startsWith("http")) {
            url = "https://" + httpUrl;
        } else {
            url = httpUrl;
        }

        User user = User.get();
        if (user == null) {
            return null;
        }

        // For user index 5 the plaintext is "?useridx=5|token=<password>|from=androidpush":
        // pipe-separated fields after a leading question mark.
        String plainToken = "?useridx=" + user.getIdx() + "|token=" + user.getPassword() + "|from=androidpush";

        CipherHelper cipher = CipherHelper.getInstance();
        // The plaintext is encrypted with a fixed key from the code, and a null result means no
        // token is appended.
        byte[] token = cipher.encrypt("PLACEHOLDER_PUSH_TOKEN_KEY_32CHR".getBytes(), plainToken);
        StringBuilder sb = new StringBuilder();

        // The token is attached only for hosts that DomainConfig.isOwnHost accepts; other URLs
        // open without it.
        if (token != null && DomainConfig.isOwnHost(url)) {
            sb.append(url.contains("?") ? "&token=" : "?token=")
                    .append(Base64.encodeToString(token, Base64.NO_WRAP));
        }

        return WebActivity.getIntent(context, url + sb.toString(), context.getResources().getString(R.string.app_name));
    }

}
