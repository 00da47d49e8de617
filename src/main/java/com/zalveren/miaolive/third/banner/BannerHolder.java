package com.zalveren.miaolive.third.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.lang.reflect.Method;

/**
 * One banner page: an image filling the page. The image is the item itself when it is a text
 * (an address), else the address its {@code getImageUrl()} answers.
 */
public class BannerHolder<T> {

    protected ImageView imageView;

    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public void updateUI(Context context, int position, T data) {
        String url = imageUrl(data);
        if (imageView == null || url == null || url.isEmpty()) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    protected String imageUrl(T data) {
        if (data == null) {
            return null;
        }
        if (data instanceof CharSequence) {
            return data.toString();
        }
        try {
            Method getter = data.getClass().getMethod("getImageUrl");
            Object value = getter.invoke(data);
            return value == null ? null : value.toString();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
