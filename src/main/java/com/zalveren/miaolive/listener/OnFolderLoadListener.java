package com.zalveren.miaolive.listener;

import com.zalveren.miaolive.model.ImageFolder;

import java.util.List;

/**
 * Receives the image folders once the album scan has finished.
 */
public interface OnFolderLoadListener {
    void onFoldersLoaded(List<ImageFolder> folders);
}
