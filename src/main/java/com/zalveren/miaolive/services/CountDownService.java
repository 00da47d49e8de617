/*
 * A started service that reads a countdown length and tick interval from the start intent's "time"
 * and "interval" extras, both defaulting to 0 when absent, then returns the base class's start
 * mode.
 */
package com.zalveren.miaolive.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class CountDownService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        long time = intent.getLongExtra("time", 0);
        long countDownInterval = intent.getLongExtra("interval", 0);

        if (time > 0) {
        } else if (time == 0) {
        } else {

        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service can only be driven through start intents.
        return null;
    }
}
