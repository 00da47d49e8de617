package com.zalveren.miaolive.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalveren.miaolive.util.SpUtil;
import com.zalveren.stub.backend.HttpBackend;
import com.zalveren.stub.backend.SocketServer;

import java.util.List;
import java.util.function.BooleanSupplier;

/** What the job tests share: pointing the app at the stand-in backend, waiting, reading screens. */
final class JobTestSupport {

    private JobTestSupport() {
    }

    /** The app's own test settings: HTTP to the stand-in's domain, the socket to its port. */
    static void pointAppAt(HttpBackend http, SocketServer socket) {
        SpUtil.putBoolean("isTestDomian", true);
        SpUtil.putString("test_doamin", http.getTestDomain());
        SpUtil.putBoolean("open_test", true);
        SpUtil.putString("test_ip", "127.0.0.1");
        SpUtil.putInt("test_port", socket.getPort());
    }

    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static void collectTexts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), into);
            }
        }
    }
}
