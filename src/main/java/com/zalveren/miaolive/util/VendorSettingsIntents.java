package com.zalveren.miaolive.util;

import android.content.Intent;
import android.os.Build;

/**
 * The permission editor of Xiaomi's MIUI, which replaces the system app settings there.
 */
public class VendorSettingsIntents {

    public static boolean isAvailable() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static Intent getSettingsIntent(String packageName) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", packageName);
        return intent;
    }
}
