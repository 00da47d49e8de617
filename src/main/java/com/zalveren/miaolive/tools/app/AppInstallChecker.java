package com.zalveren.miaolive.tools.app;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether another app (a share target such as LINE) is installed.
 */
public class AppInstallChecker {

    public static boolean isInstalled(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
