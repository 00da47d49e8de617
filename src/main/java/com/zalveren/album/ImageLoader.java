package com.zalveren.album;

import android.widget.ImageView;

/**
 * How the album module shows an image; the app registers one with {@link ImageLoaderRegistry}.
 */
public interface ImageLoader {
    void load(String path, ImageView target);
}
