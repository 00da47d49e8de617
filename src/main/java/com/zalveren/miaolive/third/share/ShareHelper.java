package com.zalveren.miaolive.third.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * Weibo share of a link or a picture ({@code new ShareHelper(...).setShareTargets(...)}), and the
 * place screens hand their activity results to after a share or a QQ sign-in
 * ({@code ShareHelper.INSTANCE}). The Weibo and QQ SDKs are not part of this build: sharing
 * answers "not available" and closes the share page, and there are no results to handle.
 */
public class ShareHelper {

    public static final ShareHelper INSTANCE = new ShareHelper(null, null, null, null);
    public static final ShareHelper instance = INSTANCE;

    private final Activity activity;
    private final String url;
    private final String desc;
    private final String photo;
    private final Bitmap bitmap;

    public ShareHelper(Activity activity, String url, String desc, String photo) {
        this.activity = activity;
        this.url = url;
        this.desc = desc;
        this.photo = photo;
        this.bitmap = null;
    }

    public ShareHelper(Activity activity, Bitmap bitmap) {
        this.activity = activity;
        this.url = null;
        this.desc = null;
        this.photo = null;
        this.bitmap = bitmap;
    }

    /**
     * Which parts the Weibo message carries: text, image, web page, music, video, voice.
     */
    public void setShareTargets(boolean text, boolean image, boolean webpage, boolean music, boolean video, boolean voice) {
        ShareUnavailable.tell("Weibo");
        if (activity != null) {
            activity.finish();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * A QQ result for the given QQ SDK instance (none exists in this build).
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data, Object tencent) {
    }
}
