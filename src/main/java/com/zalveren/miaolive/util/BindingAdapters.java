/*
 * Data binding adapters: image_url on CircleImageView and PhotoView forwards the URL to each
 * view's setImage, and android:src with an int sets a drawable resource id. The binding compiler
 * chooses between the two image_url adapters by the view's type.
 */
package com.zalveren.miaolive.util;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.tg.base.view.CircleImageView;
import com.tg.base.view.PhotoView;

public class BindingAdapters {

    @BindingAdapter("image_url")
    public static void bindCircleImage(CircleImageView circleImageView, String url) {
        circleImageView.setImage(url);
    }

    @BindingAdapter("image_url")
    public static void bindPhotoImage(PhotoView photoView, String url) {
        photoView.setImage(url);
    }

    @BindingAdapter("android:src")
    public static void bindImageResource(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

}
