package com.zalveren.miaolive.third.share;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * QQ share of a link (title, picture, address, summary) or of a picture. share(target, type):
 * 0 QQ friend, 1 Qzone (3 and 4 the same for a picture). The QQ SDK is not part of this build,
 * so sharing answers "not available".
 */
public class QqShare extends ThirdPartyShare {

    public QqShare(Activity activity, String title, String photo, String url, String summary) {
        super(activity, url, title, summary, photo);
    }

    public QqShare(Activity activity, Bitmap bitmap) {
        super(activity, "", "", "", "", bitmap);
    }

    @Override
    protected String channel() {
        return "QQ";
    }
}
