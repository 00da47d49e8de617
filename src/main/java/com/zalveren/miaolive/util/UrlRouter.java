package com.zalveren.miaolive.util;

import android.content.Context;

/**
 * Older name of UrlHandler.handleUrl for links of system messages and list ads; position is the
 * 1-based slot of an ad (0 when none).
 */
public class UrlRouter {

    public static void route(Context context, String url, int position) {
        UrlHandler.handleUrl(context, url, position, 0);
    }

    public static void open(Context context, String url, int position) {
        UrlHandler.handleUrl(context, url, position, 0);
    }
}
