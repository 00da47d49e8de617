package com.zalveren.miaolive.third.share;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * WeChat share of a link (title, description, picture) or of a picture. share(scene, type):
 * scene 0 friend chat, 1 moments; type 1 page, 2 web page, 3 image, 4 card. The WeChat SDK is
 * not part of this build, so sharing answers "not available".
 */
public class ThirdPartyShare {

    protected final Activity activity;
    protected final String url;
    protected final String title;
    protected final String desc;
    protected final String photo;
    protected final Bitmap bitmap;

    public ThirdPartyShare(Activity activity, String url, String title, String desc, String photo) {
        this(activity, url, title, desc, photo, null);
    }

    public ThirdPartyShare(Activity activity, String url, String title, String desc, String photo, Bitmap bitmap) {
        this.activity = activity;
        this.url = url;
        this.title = title;
        this.desc = desc;
        this.photo = photo;
        this.bitmap = bitmap;
    }

    protected String channel() {
        return "WeChat";
    }

    public void share(int scene, int type) {
        ShareUnavailable.tell(channel());
    }
}
