package com.zalveren.miaolive.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Loads a picture URL into a view: Fresco views take the URI themselves, other image views go
 * through Glide. An empty URL clears a Fresco view and leaves other views unchanged.
 */
public class ImageLoader {

    public static void load(String url, ImageView view) {
        if (view == null) {
            return;
        }
        if (view instanceof SimpleDraweeView) {
            ((SimpleDraweeView) view).setImageURI(TextUtils.isEmpty(url) ? null : url);
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(view).load(url).into(view);
    }

    public static void loadImage(String url, ImageView view) {
        load(url, view);
    }
}
