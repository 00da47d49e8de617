package com.zalveren.miaolive.update;

import android.content.Context;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.manager.ApkDownloader;

/**
 * Runs the app update offered by UpdateDialogFragment: the new APK is downloaded by the system
 * download manager (ApkDownloader), whose notification installs it. A forced update is
 * remembered until the app restarts, so that it is not offered as optional again.
 */
public class AppUpdater {

    private static AppUpdater instance;

    private final Context context;
    private boolean forceUpdating;
    private boolean dialogShowing = true;

    private AppUpdater(Context context) {
        this.context = context;
    }

    public static synchronized AppUpdater getInstance(Context context) {
        if (instance == null) {
            instance = new AppUpdater(context.getApplicationContext());
        }
        return instance;
    }

    /** Starts downloading the APK at url; answers the download id, -1 when it could not start. */
    public long download(String url) {
        return new ApkDownloader().download(context, url, context.getString(R.string.app_name), "update.apk");
    }

    /** The user accepted a forced update: the app waits for the new version. */
    public void onForceUpdate() {
        forceUpdating = true;
        dialogShowing = false;
    }

    /** The update dialog closed (postponed, or an optional update started). */
    public void onUpdateDialogClosed() {
        dialogShowing = false;
    }

    public boolean isForceUpdating() {
        return forceUpdating;
    }

    public boolean isDialogShowing() {
        return dialogShowing;
    }
}
