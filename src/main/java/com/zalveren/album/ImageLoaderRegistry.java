package com.zalveren.album;

/**
 * Holds the {@link ImageLoader} the app registers at start; the album screens read it through
 * ImageLoadHelper. A later register replaces the earlier loader.
 */
public final class ImageLoaderRegistry {

    public static final ImageLoaderRegistry INSTANCE = new ImageLoaderRegistry();

    private volatile ImageLoader loader;

    private ImageLoaderRegistry() {
    }

    public void register(ImageLoader loader) {
        this.loader = loader;
    }

    /**
     * Null until a loader is registered.
     */
    public ImageLoader get() {
        return loader;
    }
}
