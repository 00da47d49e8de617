/*
 * Loads an image URL into an ImageView through Glide. The request is skipped when the view's
 * context is null, or is an Activity that is finishing or destroyed. The two-argument load uses
 * the default head drawable for placeholder, error and fallback.
 */
package com.tg.base.view;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tg.base.R;

public class ImageLoader {

    public static RequestOptions defaultOptions() {
        RequestOptions option = new RequestOptions();
        return option.placeholder(R.drawable.default_head)
                .error(R.drawable.default_head)
                .fallback(R.drawable.default_head);
    }

    public static void load(String rowUrl, ImageView imageView) {
        load(rowUrl, imageView, defaultOptions());
    }

    public static void load(String rowUrl, @NonNull ImageView imageView, @NonNull RequestOptions options) {
        Context context = imageView.getContext();
        if (canLoad(context)) {
            Glide.with(context)
                    .load(rowUrl)
                    .apply(options)
                    .into(imageView);
        }
    }


    /**
     * Any context that is not an Activity, such as an application context, passes the check.
     */
    private static boolean canLoad(Context context) {
        if (context == null) return false;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isDestroyed() && !activity.isFinishing();
        }
        return true;
    }
}
