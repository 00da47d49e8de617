package syvavan.senseme.com.effects.helper;

import com.syvavan.stmobile.engine.STEffectsEngine;

import java.util.HashMap;
import java.util.Map;

/**
 * The makeups of the camera effects: one makeup package per makeup type (lips, brows...) in the
 * effects engine, its strength set on the package's makeup group (5, as for styles).
 */
public class MakeupManagerImpl {

    /** Beauty group of a package that holds its makeup. */
    private static final int GROUP_MAKEUP = 5;

    private final STEffectsEngine effectsEngine;
    /** Package id by makeup type. */
    private final Map<Integer, Integer> makeupPackages = new HashMap<>();

    public MakeupManagerImpl(STEffectsEngine effectsEngine) {
        this.effectsEngine = effectsEngine;
    }

    /** Puts the makeup at makeupPath in place of the makeup of the same type. */
    public void addMakeup(int type, String makeupPath, float strength) {
        removeMakeup(type);
        int packageId = effectsEngine.addPackage(makeupPath);
        makeupPackages.put(type, packageId);
        effectsEngine.setPackageBeautyGroupStrength(packageId, GROUP_MAKEUP, strength);
    }

    public void updateMakeupStrength(int type, float strength) {
        Integer packageId = makeupPackages.get(type);
        if (packageId != null) {
            effectsEngine.setPackageBeautyGroupStrength(packageId, GROUP_MAKEUP, strength);
        }
    }

    public void removeMakeup(int type) {
        Integer packageId = makeupPackages.remove(type);
        if (packageId != null) {
            effectsEngine.removeEffectById(packageId);
        }
    }

    public void clearAllMakeup() {
        for (Integer packageId : makeupPackages.values()) {
            effectsEngine.removeEffectById(packageId);
        }
        makeupPackages.clear();
    }
}
