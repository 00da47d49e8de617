package com.zalveren.miaolive.manager;

import android.content.Context;

import java.io.File;

/**
 * Gift images kept on the device, one file per gift id under {@code gift_icon/}.
 */
public class GiftImageCache {

    private static GiftImageCache instance;

    public static synchronized GiftImageCache getInstance(Context context) {
        if (instance == null) {
            instance = new GiftImageCache();
        }
        return instance;
    }

    private GiftImageCache() {
    }

    public File getDir() {
        return StoragePath.getDir("gift_icon");
    }

    public File getGiftImageFile(int giftId) {
        return new File(getDir(), giftId + ".png");
    }

    /**
     * Where the image of a gift is kept; the file may not exist yet.
     */
    public String getGiftImagePath(int giftId) {
        return getGiftImageFile(giftId).getAbsolutePath();
    }

    public boolean hasGiftImage(int giftId) {
        return getGiftImageFile(giftId).exists();
    }
}
