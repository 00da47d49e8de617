// Stand-in for the Transferee image viewer (not served by Maven Central; called by its obfuscated names): no viewer is shown; only the members the program calls.
package com.hitomi.tilibrary.transfer;

import android.widget.ImageView;

/** The viewer configuration (obfuscated name): a() starts one, c sets the image loader, a(view, url) binds the image. */
public class g_2 {
    private com.vansz.glideimageloader.a_2 imageLoader;
    private ImageView imageView;
    private String url;

    public static g_2 a() {
        return new g_2();
    }

    public g_2 c(com.vansz.glideimageloader.a_2 imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public g_2 a(ImageView imageView, String url) {
        this.imageView = imageView;
        this.url = url;
        return this;
    }
}
