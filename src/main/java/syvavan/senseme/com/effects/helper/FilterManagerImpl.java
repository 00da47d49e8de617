package syvavan.senseme.com.effects.helper;

import com.syvavan.stmobile.engine.STEffectsEngine;

/**
 * The filter of the camera effects: one filter package at a time in the effects engine, its
 * strength set on the package's filter group (6, as for styles).
 */
public class FilterManagerImpl {

    /** Beauty group of a package that holds its filter. */
    private static final int GROUP_FILTER = 6;

    private final STEffectsEngine effectsEngine;
    private int filterPackageId = -1;

    public FilterManagerImpl(STEffectsEngine effectsEngine) {
        this.effectsEngine = effectsEngine;
    }

    /** Replaces the current filter with the package at filterPath; answers its package id. */
    public int addFilter(String filterPath, float strength) {
        clearFilter();
        filterPackageId = effectsEngine.addPackage(filterPath);
        effectsEngine.setPackageBeautyGroupStrength(filterPackageId, GROUP_FILTER, strength);
        return filterPackageId;
    }

    public void updateFilterStrength(float strength) {
        if (filterPackageId != -1) {
            effectsEngine.setPackageBeautyGroupStrength(filterPackageId, GROUP_FILTER, strength);
        }
    }

    public void clearFilter() {
        if (filterPackageId != -1) {
            effectsEngine.removeEffectById(filterPackageId);
            filterPackageId = -1;
        }
    }
}
