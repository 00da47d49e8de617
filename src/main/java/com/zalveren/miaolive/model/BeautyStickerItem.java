package com.zalveren.miaolive.model;

import java.io.Serializable;

import com.zalveren.miaolive.util.BeautyStickerManager;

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

    /**
     * An entry without a package (the list's "no sticker" entry): its path is empty, and an empty
     * sticker path turns stickers off.
     */
    public BeautyStickerItem(StickerState state) {
        this.state = state;
        this.path = "";
    }

    /** A list entry for item: already downloaded (DONE_STATE, with its path) or not yet. */
    public BeautyStickerItem(BeautyStickerItem item) {
        this.picurl = item.picurl;
        this.fileurl = item.fileurl;
        String cached = BeautyStickerManager.findCachedFile(ContextHolder.getContext(), "newEngineCat", getNameByUrl());
        if (cached != null) {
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
