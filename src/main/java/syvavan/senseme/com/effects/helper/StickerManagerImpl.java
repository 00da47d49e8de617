/*
 * Tracks the loaded sticker packages in an insertion-ordered map from engine package id to sticker
 * path, and drives STEffectsEngine from it. addSticker loads a package and records it only when
 * the id is positive. The removal methods unload by path or by id, and background changes and
 * replay iterate over every tracked id. After add and remove-by-path, detect param 503, and effect
 * param 8 on add, are set from one bit of the engine's human detect config.
 */
package syvavan.senseme.com.effects.helper;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.syvavan.stmobile.engine.STEffectsEngine;
import com.syvavan.stmobile.model.STEffectTexture;
import com.syvavan.stmobile.model.STImage;

import java.util.LinkedHashMap;

import syvavan.senseme.com.effects.utils.CollectionUtils;
import syvavan.senseme.com.effects.utils.FileUtils;
import syvavan.senseme.com.effects.utils.LogUtils;
import syvavan.senseme.com.effects.utils.STUtils;

public class StickerManagerImpl implements IStickerManager {
    private static final String TAG = "StickerManagerImpl";
    /**
     * Holds one entry per path: addSticker refuses a path already present and also removes it by
     * value before putting.
     */
    private final LinkedHashMap<Integer, String> currentStickerMaps;// 跟踪粘贴画的
    /**
     * The last path passed to addSticker that got past the null and duplicate check.
     */
    private String currentSticker;
    private Handler handler ;

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    private final STEffectsEngine effectsEngine;

    public StickerManagerImpl(STEffectsEngine effectsEngine) {
        this.effectsEngine = effectsEngine;
        this.currentStickerMaps = new LinkedHashMap<>();
    }

    @Override
    public void removeSticker(String sticker) {
        // Reverse lookup by value; for an unknown path nothing is removed, but the detect param is
        // still updated.
        Integer key = CollectionUtils.getKey(currentStickerMaps, sticker);
        if (key != null) {
            removeSticker(key);
        }
        long humanConfig = effectsEngine.getHumanDetectConfig();
        // If the config bit is set, 2.0f is written; otherwise 0f is written.
        if ((humanConfig & 0x4000000000000000L) != 0) {
            effectsEngine.setDetectParams(503, 2.0f);
        } else {
            effectsEngine.setDetectParams(503, 0f);
        }
    }

    @Override
    public void changeBackground(final int textureId, final int width, final int height) {
        // A single texture object, with a final argument of 0, is passed to every tracked package.
        final STEffectTexture texture = new STEffectTexture(textureId, width, height, 0);
        for (Integer packId : currentStickerMaps.keySet()) {
            effectsEngine.changeBg2(packId, texture);
        }
    }

    @Override
    public void changeBackground(Bitmap bitmap) {
        for (Integer mPackageId : currentStickerMaps.keySet()) {
            // The bitmap is converted again on each iteration, once per tracked package.
            byte[] bytesImage = STUtils.getRGBAFromBitmap2(bitmap);
            // 6: RGBA8888
            effectsEngine.changeBg(mPackageId, new STImage(bytesImage, 6, bitmap.getWidth(), bitmap.getHeight()));
        }
    }

    @Override
    public void removeAllStickers() {
        if (currentStickerMaps == null) {
            return;
        }
        // Clears the map whatever each removal returns, unlike removeSticker(int).
        for (Integer packId : currentStickerMaps.keySet()) {
            effectsEngine.removeEffectById(packId);
        }
        if (currentStickerMaps != null) {
            currentStickerMaps.clear();
        }
    }


    @Override
    public int addSticker(String sticker) {
        // A null or duplicate path returns 0 without touching the engine or the handler.
        if (sticker == null || currentStickerMaps.containsValue(sticker))
            return 0;
        currentSticker = sticker;
        int packageId = effectsEngine.addPackage(currentSticker);
        // Only positive ids are tracked; for example, an id of 5 stores {5: path}.
        if (packageId > 0) {
            if (currentStickerMaps != null) {
                CollectionUtils.removeByValue(currentStickerMaps, currentSticker);
                currentStickerMaps.put(packageId, currentSticker);
            }
        } else if (packageId == -33) {
            LogUtils.i(TAG, "addSticker: 素材包已在内存中重复加载~");
        } else if (packageId == -8) {
            //贴纸初始化失败
            FileUtils.delete(currentSticker);
        }
        // Message 104 is sent after every engine load attempt, successful or not.
        if (handler != null) {
            Message msg = handler.obtainMessage(104);
            handler.sendMessage(msg);
        }

        long humanConfig = effectsEngine.getHumanDetectConfig();
        if ( (humanConfig & 0x4000000000000000L) != 0) {
            effectsEngine.setDetectParams(503,2.0f);
            effectsEngine.setEffectParams(8, 2f);//针对天空分割
        } else {
            effectsEngine.setDetectParams(503,0.0f);
            effectsEngine.setEffectParams(8, 0f);//针对天空分割
        }
        // Returns the raw engine value, so callers can see error codes.
        return packageId;
    }

    public void removeSticker(int packId) {
        int result = effectsEngine.removeEffectById(packId);
        // The entry is dropped only when the engine returns 0, so a failed removal stays tracked.
        if (currentStickerMaps != null && result == 0) {
            currentStickerMaps.remove(packId);
        }
    }

    @Override
    public void replaySticker() {
        // Replays the packages in the order they were added.
        for (Integer packId : currentStickerMaps.keySet()) {
            effectsEngine.replayPackageById(packId);
        }
    }
}
