package com.zalveren.miaolive.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens the page a start intent points at: its "url" extra, else the "url" parameter of its data
 * uri, else the data uri itself when it is a web address. Nothing happens without one. The intent's
 * link is used once: it is removed so that a recreated screen does not open it again.
 */
public class DeepLinkHelper {

    public static void handle(Activity activity, Intent intent) {
        if (activity == null || intent == null) {
            return;
        }
        String url = intent.getStringExtra("url");
        Uri data = intent.getData();
        if (TextUtils.isEmpty(url) && data != null) {
            if (data.isHierarchical()) {
                url = data.getQueryParameter("url");
            }
            String scheme = data.getScheme();
            if (TextUtils.isEmpty(url) && ("http".equals(scheme) || "https".equals(scheme))) {
                url = data.toString();
            }
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        intent.removeExtra("url");
        intent.setData(null);
        UrlHandler.openUrl(activity, url);
    }
}
