/*
 * Keeps the sticker list shown by the beauty panel and works out file paths in the cache
 * directory. loadBeautyStickers fetches stickers through LiveApi and marks the one whose path
 * matches the saved beauty_params setting. It then publishes the result in a static field that
 * getBeautyStickers reads, so getBeautyStickers returns null until a load succeeds. buildCachePath
 * and findCachedFile share the same cache/type/name layout.
 */
package com.zalveren.miaolive.util;

import android.content.Context;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.model.AnchorBeautyType;
import com.zalveren.miaolive.model.BeautyStickerItem;
import com.zalveren.miaolive.net.LiveApi;

import java.io.File;
import java.util.ArrayList;

import syvavan.senseme.com.effects.view.StickerState;

public class BeautyStickerManager {
    /**
     * Replaced as a whole on each successful load, never modified in place.
     */
    private static ArrayList<BeautyStickerItem> beautyStickers;

    public static void deleteFileLater(String path) {
        File file = new File(path);
        // The file is removed now; open handles stay valid until closed.
        if (!file.delete()) {
            // When immediate deletion fails, the file is queued for deletion at JVM exit instead.
            file.deleteOnExit();
        }
    }

    /**
     * 获取贴纸列表
     *
     * @return list
     */
    public static ArrayList<BeautyStickerItem> getBeautyStickers() {
        return beautyStickers;
    }

    /**
     * Prefers the external cache dir and falls back to the internal one when external storage is
     * unavailable. For type "sticker" and md5 "ab12" the result is <cache>/sticker/ab12. No
     * directory is created here.
     */
    public static String buildCachePath(String type, String md5) {
        File fileDir = AppHolder.getInstance().getExternalCacheDir();
        if (fileDir == null) {
            fileDir = AppHolder.getInstance().getCacheDir();
        }
        String savePath = fileDir.getAbsolutePath() + File.separator + type + File.separator;
        return savePath + md5;
    }

    public static void loadBeautyStickers() {
        LiveApi.getBeautyStickers()
                .subscribe(stickers -> {
                    if (stickers == null) {
                        return;
                    }
                    // The list is replaced only on a non-null response. Index 0 is always the "no
                    // sticker" entry.
                    // Filled before it is published, so a load running at the same time adds
                    // nothing to it.
                    ArrayList<BeautyStickerItem> list = new ArrayList<>();
                    String json = SpUtil.getString("beauty_params", "");
                    AnchorBeautyType beautyType = GsonUtil.fromJson2(json, AnchorBeautyType.class);
                    BeautyStickerItem item;
                    //取消选择贴纸
                    item = new BeautyStickerItem(StickerState.DONE_STATE);
                    list.add(item);
                    boolean hasSticker = false;
                    for (int i = 0; i < stickers.size(); i++) {
                        item = new BeautyStickerItem(stickers.get(i));
                        // Selection is an exact path match against the saved setting. With no
                        // saved setting or an empty path, nothing is selected inside the loop.
                        if (beautyType != null && !CommonUtil.isEmpty(beautyType.getStickerPath())) {
                            item.selected = beautyType.getStickerPath().equals(item.path);
                            if (item.selected) {
                                hasSticker = true;
                            }
                        }
                        list.add(item);
                    }
                    // With no match, the no-sticker entry is selected, so the list always has a
                    // selected entry.
                    if (!hasSticker) {
                        list.get(0).selected = true;
                    }
                    beautyStickers = list;
                });
    }

    /**
     * Returns the absolute path only when a file already exists at buildCachePath's location, else
     * null.
     */
    public static String findCachedFile(Context context, String type, String filename) {
        String path = buildCachePath(type, filename);
        File file = new File(path);
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        return null;
    }
}
