package com.zalveren.miaolive.services;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.zalveren.miaolive.notify.PushHelper;

/**
 * Receives the push SDK's pass-through messages (registered by PushHelper.initPush) and hands
 * their payload to PushHelper.showPushNotification.
 */
public class GTMessageService extends IntentService {

    /** Extra holding the pass-through payload as text. */
    public static final String EXTRA_PAYLOAD = "payload";

    public GTMessageService() {
        super("GTMessageService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }
        PushHelper.showPushNotification(intent.getStringExtra(EXTRA_PAYLOAD));
    }
}
