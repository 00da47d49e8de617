package com.zalveren.kid;

import android.app.Activity;
import android.widget.Toast;

/**
 * Short messages of the kid-mode pages. Nothing is shown without a live activity.
 */
public final class KidMessages {

    private KidMessages() {
    }

    public static void showMessage(Activity activity, String message) {
        showToast(activity, message);
    }

    public static void showToast(Activity activity, String message) {
        if (activity == null || activity.isFinishing() || message == null) {
            return;
        }
        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
