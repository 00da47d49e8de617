package com.zalveren.miaolive.util;

import android.content.Context;

/**
 * Opens a page in the app's web screen (UrlHandler.openUrl).
 */
public class WebUtil {

    public static void open(Context context, String url) {
        UrlHandler.openUrl(context, url);
    }
}
