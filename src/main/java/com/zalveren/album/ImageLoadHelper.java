/*
 * Routes image loading to the loader held by ImageLoaderRegistry, and throws a
 * NullPointerException with a message when none has been registered yet.
 */
package com.zalveren.album;

import android.widget.ImageView;

import java.util.Objects;

class ImageLoadHelper {
    private static ImageLoader getImageLoader() {
        ImageLoader loader = ImageLoaderRegistry.INSTANCE.get();
        return Objects.requireNonNull(loader, "请先初始化");
    }

    public static void loadImage(String path, ImageView target) {
        ImageLoadHelper.getImageLoader().load(path, target);
    }
}
