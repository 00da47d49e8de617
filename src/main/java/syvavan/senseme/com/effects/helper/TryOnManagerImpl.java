/*
 * Applies try-on makeup settings through the effects engine. Most methods read the current try-on
 * parameters for a beauty type, change one field and write the whole object back with
 * setTryOnParam; when the engine returns null for that type, nothing is written. setTryOnEffect
 * sets basic beauty strengths and records each one in beautyMap, so that a later call with a null
 * list can zero every recorded strength. clearTryOn instead calls setBeauty with null for a fixed
 * list of eleven try-on types.
 */
package syvavan.senseme.com.effects.helper;

import androidx.annotation.NonNull;

import com.syvavan.stmobile.engine.STEffectsEngine;
import com.syvavan.stmobile.model.STColor;
import com.syvavan.stmobile.model.STEffectTryonInfo;
import com.syvavan.stmobile.model.STEffectsTryOnRegionInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import syvavan.senseme.com.effects.entity.BasicEffectEntity;
import syvavan.senseme.com.effects.entity.TryOnMakeUpEntity;
import syvavan.senseme.com.effects.enumType.TryOnSeekBarType;

public class TryOnManagerImpl implements ITryOnManager {
    private static final String TAG = "TryOnManagerImpl";

    private final STEffectsEngine effectsEngine;

    /**
     * Beauty type to the last strength sent through setTryOnEffect; clearTryOn does not touch it.
     */
    private final HashMap<Integer, Float> beautyMap;

    public TryOnManagerImpl(STEffectsEngine effectsEngine) {
        this.effectsEngine = effectsEngine;
        beautyMap = new HashMap<>();
    }

    @Override
    public void setTryOnColor(TryOnMakeUpEntity entity, int selected, @NonNull STColor stColor) {
        // Only the colour changes; the rest of the fetched parameters are written back as read.
        STEffectTryonInfo tryonInfo = effectsEngine.getTryOnParam(entity.getBeauty_type());
        if (tryonInfo != null) {
            tryonInfo.setColor(stColor);
            effectsEngine.setTryOnParam(tryonInfo, entity.getBeauty_type());
        }
    }

    @Override
    public void setTryOnEffect(int selected, List<BasicEffectEntity> listEntity) {
        // A null list acts as a reset. Only types recorded with a strength above 0 are zeroed,
        // both in the engine and in the map. put on a key that already exists only replaces the
        // value, so the iteration goes on.
        if (listEntity == null) {
            for (Map.Entry<Integer, Float> entry : beautyMap.entrySet()) {
                Integer key = entry.getKey();
                Float strength = entry.getValue();
                if (strength != null && strength > 0) {
                    effectsEngine.setBeautyStrength(key, 0);
                    beautyMap.put(key, 0f);
                }
            }
        } else {
            // If a type appears twice, the later entry wins in both the engine and the map.
            // Recorded types that are missing from the list keep their old strength.
            for (BasicEffectEntity basicEffectEntity : listEntity) {
                effectsEngine.setBeautyStrength(basicEffectEntity.getType(), basicEffectEntity.getStrength());
                beautyMap.put(basicEffectEntity.getType(), basicEffectEntity.getStrength());
            }
        }
    }

    @Override
    public void setTryOnLip(int lipType, boolean isCheck) {
        // 702: 口红
        STEffectTryonInfo tryonInfo = effectsEngine.getTryOnParam(702);
        if (tryonInfo != null) {
            // Unchecking writes finish type 0 rather than leaving the last lip type in place.
            int type = isCheck ? lipType : 0;
            tryonInfo.setLipFinishType(type);
            effectsEngine.setTryOnParam(tryonInfo, 702);
        }
    }

    @Override
    public void setTryOnRegionColor(TryOnMakeUpEntity entity, int regionId, STColor stColor) {
        STEffectTryonInfo tryonInfo = effectsEngine.getTryOnParam(entity.getBeauty_type());
        if (null == tryonInfo) {
            return;
        }
        STEffectsTryOnRegionInfo[] info = tryonInfo.getRegionInfo();
        // Every region whose id matches is recoloured. With no match, the parameters are written
        // back unchanged.
        for (STEffectsTryOnRegionInfo aInfo : info) {
            if (aInfo.getRegionId() == regionId) {
                aInfo.setColor(stColor);
            }
        }
        effectsEngine.setTryOnParam(tryonInfo, entity.getBeauty_type());
    }

    @Override
    public void setTryOnRegionStrength(TryOnMakeUpEntity entity, int regionId, float stColor) {
        STEffectTryonInfo tryonInfo = effectsEngine.getTryOnParam(entity.getBeauty_type());
        if (null == tryonInfo) {
            return;
        }
        STEffectsTryOnRegionInfo[] info = tryonInfo.getRegionInfo();
        // Same matching as for region colour, but the float argument is stored as the region
        // strength.
        for (STEffectsTryOnRegionInfo aInfo : info) {
            if (aInfo.getRegionId() == regionId) {
                aInfo.setStrength(stColor);
            }
        }
        effectsEngine.setTryOnParam(tryonInfo, entity.getBeauty_type());
    }

    @Override
    public void setTryOnStrength(TryOnMakeUpEntity entity, @NonNull TryOnSeekBarType type, float strength) {
        STEffectTryonInfo tryonInfo = effectsEngine.getTryOnParam(entity.getBeauty_type());
        if (null == tryonInfo) {
            return;
        }
        // The seek bar type picks which single field receives the value. Any other type changes
        // nothing, but the parameters are still written back.
        if (type == TryOnSeekBarType.TYPE_STRENGTH) {
            tryonInfo.setStrength(strength);
        } else if (type == TryOnSeekBarType.TYPE_HIGHLIGHT) {
            tryonInfo.setHighlight(strength);
        } else if (type == TryOnSeekBarType.TYPE_MIDTONE) {
            tryonInfo.setMidtone(strength);
        } else if (type == TryOnSeekBarType.TYPE_LINE_WIDTH_RATIO) {
            tryonInfo.setLineWidthRatio(strength);
        }
        effectsEngine.setTryOnParam(tryonInfo, entity.getBeauty_type());
    }

    @Override
    public void clearTryOn() {
        // 所有试妆类型
        int[] beautyTypes = new int[]{
                702,
                701,
                703,
                708,
                709,
                711,
                710,
                705,
                704,
                707,
                706
        };
        // Each of the eleven types is cleared in array order, whether or not it was set before.
        for (int beautyType : beautyTypes) {
            effectsEngine.setBeauty(beautyType, null);
        }
    }
}
