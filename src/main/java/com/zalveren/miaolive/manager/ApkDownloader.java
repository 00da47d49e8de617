package com.zalveren.miaolive.manager;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

/**
 * Downloads an APK (an app update or a game plugin) with the system download manager into the
 * app's download folder; the notification opens it when done.
 */
public class ApkDownloader {

    public static final String MIME_APK = "application/vnd.android.package-archive";

    /**
     * Starts the download and answers its download id, or -1 when it could not start.
     */
    public long download(Context context, String url, String title, String fileName) {
        if (context == null || TextUtils.isEmpty(url)) {
            return -1;
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            return -1;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setMimeType(MIME_APK);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS,
                TextUtils.isEmpty(fileName) ? "download.apk" : fileName);
        try {
            return manager.enqueue(request);
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
