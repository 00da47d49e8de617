/*
 * Static helpers around the app's own package and process: reading the label and version name,
 * choosing a brand label, resolving a host to IP strings, handing an APK file to the system
 * installer, and starting a fixed package's launcher activity. None of the methods keeps state,
 * and each can be called on its own. launchApp and launchAppWithData end the running process once
 * the activity is started, so callers must save anything they need before calling them.
 */
package com.zalveren.miaolive.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.zalveren.miaolive.AppHolder;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class AppUtil {

    /**
     * Reads the label resource of the fixed package, which need not be the caller's own package.
     * Any failure prints the trace and returns null, including a missing package or a label that
     * has no resource id.
     */
    public static String getAppName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo("com.zalveren.miaolive", 0);
            int labelRes = pi.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** The installed version name ("5.9.7"), or "" when it cannot be read. */
    public static String getVersion(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionName == null ? "" : pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getBrandName() {
        // Picks one of two fixed labels by comparing the application's package name with a fixed
        // package string.
        return "com.acfantastic.moreinlive".equals(AppHolder.getInstance().getPackageName()) ? "星光秀" : "月光秀";
    }

    /**
     * Returns one textual address per resolved record, in the resolver's order. An unresolvable
     * host is logged and yields an empty list, never null. The lookup blocks on the network, so it
     * must run off the main thread.
     */
    public static List<String> resolveHostAddresses(String host) {
        List<String> inetAddressList = new ArrayList<>();
        try {
            InetAddress[] inetAddresses = InetAddress.getAllByName(host);
            for (int i = 0; i < inetAddresses.length; i++) {
                inetAddressList.add(i, inetAddresses[i].getHostAddress());
            }
        } catch (UnknownHostException e) {
            e.printStackTrace();
            TagLogger.log("appdebug", "getInetAddress: 内部" + e.getMessage());
        }
        return inetAddressList;
    }

    public static void installApk(Context context, File file) {

        // Does nothing unless the argument is an existing regular file whose path ends in .apk.
        if (file != null && file.exists() && file.isFile() && file.toString().endsWith(".apk")) {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets this start from a non-Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, "com.zalveren.miaolive.fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }

    /**
     * Only checks whether the fixed package name appears in DomainConfig.appPackageNames; it does
     * not query the package manager. Any exception while iterating gives false.
     */
    public static boolean isAppInstalled() {
        try {
            for (String app : DomainConfig.appPackageNames) {
                if (app.equals("com.zalveren.miaolive")) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void launchApp() {
        launchAppWithData(AppHolder.getInstance(), null);
    }

    /**
     * Starts the fixed package's launcher activity with NEW_TASK and CLEAR_TASK, attaching uri as
     * data when one is given, then terminates this process. If there is no launch intent, nothing
     * happens and the process keeps running.
     */
    public static void launchAppWithData(Context context, Uri uri) {
        String packageName = "com.zalveren.miaolive";
        PackageManager pm = context.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (uri != null) {
            intent.setData(uri);
        }
        context.startActivity(intent);
        // Suppresses the transition animation when called from an Activity.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
        // Runs after startActivity has been issued, so the new task is already requested when the
        // VM exits.
        System.exit(0);
    }

    /**
     * Kills the current process by its own pid.
     */
    public static void killCurrentProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
