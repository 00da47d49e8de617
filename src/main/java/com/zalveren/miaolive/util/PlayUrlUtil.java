package com.zalveren.miaolive.util;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Play addresses of live streams: publish addresses become HTTP-FLV play addresses
 * (TextSpanUtil.convertFlvUrl); a preview player asks for the preview stream, and a non-zero play
 * mode (2 while the app is in the background, audio only) is passed on as "mode".
 */
public class PlayUrlUtil {

    public static String getPlayUrl(String url, boolean preview) {
        return buildPlayUrl(url, preview, 0);
    }

    public static String buildPlayUrl(String url, boolean preview, int mode) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String playUrl = TextSpanUtil.convertFlvUrl(url);
        Uri.Builder builder = Uri.parse(playUrl).buildUpon();
        if (preview) {
            builder.appendQueryParameter("preview", "1");
        }
        if (mode != 0) {
            builder.appendQueryParameter("mode", String.valueOf(mode));
        }
        return builder.build().toString();
    }
}
