package com.zalveren.miaolive.services;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.zalveren.miaolive.util.LogUtil;

import java.net.InetAddress;

/**
 * Network check asked for by a push message (PushHelper, "logType" 1): tries to reach the host in
 * the "ip" extra and writes the outcome to the app log, which a later log upload carries to the
 * server.
 */
public class PingService extends IntentService {

    private static final int TIMEOUT_MS = 3000;

    public PingService() {
        super("PingService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        String ip = intent == null ? null : intent.getStringExtra("ip");
        if (ip == null || ip.isEmpty()) {
            return;
        }
        long start = System.currentTimeMillis();
        try {
            boolean reachable = InetAddress.getByName(ip).isReachable(TIMEOUT_MS);
            LogUtil.logInfo("ping " + ip + " reachable=" + reachable + " time=" + (System.currentTimeMillis() - start) + "ms");
        } catch (Exception e) {
            LogUtil.logError("ping " + ip + " failed: " + e);
        }
    }
}
