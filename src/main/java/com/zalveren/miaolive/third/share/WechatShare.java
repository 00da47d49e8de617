package com.zalveren.miaolive.third.share;

import android.app.Activity;

/**
 * WeChat share of a call card; see {@link ThirdPartyShare}.
 */
public class WechatShare extends ThirdPartyShare {

    public WechatShare(Activity activity, String url, String title, String content, String photo) {
        super(activity, url, title, content, photo);
    }
}
