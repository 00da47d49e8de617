package com.zalveren.miaolive.util;

import android.app.Activity;

import com.zalveren.miaolive.model.Share;

/**
 * The live screen's name for ShareHelper.share: mode picks the channel (1-7).
 */
public class ShareUtil {

    public static void share(Activity activity, int mode, Share share, String url) {
        ShareHelper.INSTANCE.share(activity, mode, share, url);
    }
}
