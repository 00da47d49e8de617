package com.zalveren.miaolive.third.share;

import android.app.Activity;

/**
 * QQ share of a call card; see {@link QqShare}.
 */
public class QQShare extends QqShare {

    public QQShare(Activity activity, String title, String photo, String url, String summary) {
        super(activity, title, photo, url, summary);
    }
}
