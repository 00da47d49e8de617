/*
 * Recognizes Meizu devices and builds the intent that opens Flyme's per-app permission screen for
 * a package.
 */
package com.zalveren.miaolive.util;

import android.content.Intent;
import android.os.Build;

/**
 * The app permission screen of Meizu's Flyme security app.
 */
public class OtherVendorSettingsIntents {

    public static boolean isAvailable() {
        return "meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static Intent getSettingsIntent(String packageName) {
        // The target package travels in the "packageName" extra of this action.
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("packageName", packageName);
        return intent;
    }
}
