/*
 * Loads a style package into the effects engine and keeps its id so that the filter group (6) and
 * makeup group (5) strengths can be changed later and the package removed. changeStyle first runs
 * clearStyle, so packageIds holds at most the one package it adds. After clearStyle,
 * currentPackageId is -1 until the next changeStyle.
 */
package syvavan.senseme.com.effects.helper;

import com.syvavan.stmobile.engine.STEffectsEngine;

import java.util.HashSet;
import java.util.Set;

public class StyleManagerImpl implements IStyleManager {
    private static final String TAG = "StickerManagerImpl";

    private final STEffectsEngine effectsEngine;

    private int currentPackageId;

    /**
     * Ids added through changeStyle; clearStyle removes them from the engine and then empties the
     * set.
     */
    private final Set<Integer> packageIds = new HashSet<>();

    public StyleManagerImpl(STEffectsEngine effectsEngine) {
        this.effectsEngine = effectsEngine;
    }

    @Override
    public int changeStyle(String packagePath,float filterStrength,float makeupStrength) {
        clearStyle();
        currentPackageId = effectsEngine.addPackage(packagePath);
        packageIds.add(currentPackageId);
        // 6: 滤镜组, 5: 妆容组
        effectsEngine.setPackageBeautyGroupStrength(currentPackageId, 6, filterStrength);
        effectsEngine.setPackageBeautyGroupStrength(currentPackageId, 5, makeupStrength);
        // The returned id is also kept in currentPackageId, which the two update methods use.
        return currentPackageId;
    }

    @Override
    public void updateStyleFilterStrength(float strength) {
        effectsEngine.setPackageBeautyGroupStrength(currentPackageId, 6, strength);
    }

    @Override
    public void updateStyleMakeupStrength(float strength) {
        effectsEngine.setPackageBeautyGroupStrength(currentPackageId, 5, strength);
    }

    @Override
    public void clearStyle() {
        String sticker = "clearStyle() called" + packageIds.size();
        for (Integer packageId : packageIds) {
            sticker = "packageId=" + packageId;
            // An id of -1 is never passed to removeEffectById, but it is still dropped by the
            // clear below.
            if (packageId.intValue() != -1) {
                int ret = effectsEngine.removeEffectById(packageId);
                sticker = "removeEffectById packageId=" + packageId + " ret=" + ret;
            }
        }
        packageIds.clear();
        // Until changeStyle runs again, both update methods pass -1 as the package id.
        currentPackageId = -1;
    }
}
