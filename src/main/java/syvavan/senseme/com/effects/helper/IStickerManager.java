package syvavan.senseme.com.effects.helper;

import android.graphics.Bitmap;

/** Sticker packages on the effects engine (StickerManagerImpl). */
public interface IStickerManager {

    /** Adds the sticker package at this path; returns the engine package id or its error code. */
    int addSticker(String sticker);

    void removeSticker(String sticker);

    void removeAllStickers();

    /** Gives every loaded sticker package this texture as its background. */
    void changeBackground(int textureId, int width, int height);

    void changeBackground(Bitmap bitmap);

    void replaySticker();
}
