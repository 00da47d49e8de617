package com.zalveren.miaolive.model;

import java.io.File;
import java.io.Serializable;

import syvavan.senseme.com.effects.utils.ContextHolder;
import syvavan.senseme.com.effects.view.StickerState;

/**
 * A beauty sticker (JSON from the sticker list): its cover picture and package URL. path is the
 * downloaded package in the cache ("newEngineCat"/nameByUrl), state its download state, selected
 * whether it is the sticker in use.
 */
public class BeautyStickerItem implements Serializable {

    public String picurl;
    public String fileurl;
    public transient String path;
    public transient StickerState state;
    public transient boolean selected;

    public BeautyStickerItem() {
    }

    public BeautyStickerItem(StickerState state) {
        this.state = state;
    }

    /** A list entry for item: already downloaded (DONE_STATE, with its path) or not yet. */
    public BeautyStickerItem(BeautyStickerItem item) {
        this.picurl = item.picurl;
        this.fileurl = item.fileurl;
        // The package cache path as BeautyStickerManager.buildCachePath makes it (cache/type/name);
        // that class waits for the start group (see README), so the rule is spelled out here.
        File dir = ContextHolder.getContext().getExternalCacheDir();
        if (dir == null) {
            dir = ContextHolder.getContext().getCacheDir();
        }
        String cached = dir.getAbsolutePath() + File.separator + "newEngineCat" + File.separator + getNameByUrl();
        if (cached != null && new File(cached).exists()) {
            this.path = cached;
            this.state = StickerState.DONE_STATE;
        } else {
            this.state = StickerState.NORMAL_STATE;
        }
    }

    public String getFileurl() {
        return fileurl;
    }

    /** The file name at the end of the package URL, e.g. "cat.zip" for ".../stickers/cat.zip". */
    public String getNameByUrl() {
        if (fileurl == null) {
            return "";
        }
        return fileurl.substring(fileurl.lastIndexOf('/') + 1);
    }
}
