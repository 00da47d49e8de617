/*
 * Pushes BeautyItemEntity values into STEffectsEngine. resetBeauty reapplies a whole category
 * list, using 3D parts for the 3D plastic category and, for other categories, mode, asset,
 * whitening switch, strength and sub-items. setBeauty applies one item through the same steps.
 * Both share beautyTypeLoadedMap, which records asset paths that loaded with result 0, keyed by
 * beauty_type, so an asset path already loaded under any type is not loaded again.
 */
package syvavan.senseme.com.effects.helper;

import android.content.Context;

import androidx.annotation.NonNull;

import com.syvavan.stmobile.engine.STEffectsEngine;
import com.syvavan.stmobile.model.STEffect3DBeautyPartInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import syvavan.senseme.com.effects.entity.BeautyItemEntity;
import syvavan.senseme.com.effects.entity.BeautyTitleResponse;

/**
 * 仅处理美颜相关
 */
public class BeautyManagerImpl implements IBeautyManager{
    private static final String TAG = "BeautyManagerImpl";
    private final STEffectsEngine effectsEngine;
    private final Context context;
    private final File externalFilesDir;
    /**
     * Keyed by beauty_type, so a later successful load for the same type replaces its path, and
     * the old path counts as not loaded again.
     */
    private final HashMap<Integer, String> beautyTypeLoadedMap;// 跟踪美颜素材的
    public BeautyManagerImpl(Context context, STEffectsEngine effectsEngine) {
        this.context = context;
        this.effectsEngine = effectsEngine;
        // Resolved once at construction; every asset path is joined to it.
        this.externalFilesDir = context.getExternalFilesDir(null);
        this.beautyTypeLoadedMap = new HashMap<>();
    }

    /**
     * Linear scan over the recorded paths. A null path counts as not loaded, although callers
     * already check for null first.
     */
    private boolean isBeautyAssetPathNotLoaded(String beauty_asset_path) {
        if (beauty_asset_path == null) {
            return true;
        }
        Collection<String> values = beautyTypeLoadedMap.values();
        for (String value : values) {
            if (beauty_asset_path.equals(value)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void resetBeauty(@NonNull BeautyTitleResponse model, @NonNull ArrayList<BeautyItemEntity> beautyItems) {
        // The category is recognised by an exact uid match, so model.uid must be non-null.
        if (model.uid.equals("beauty_category_3d_plastic")) {
            for (BeautyItemEntity contentEntity : beautyItems) {
                // { 1. 遍历3d美形 }
                int beautyFacePartCount = 0;
                // Each item fetches the part array again, sets the strength of the parts whose
                // name equals its uid, and writes the whole array back. For n items this makes n
                // get and set round trips.
                STEffect3DBeautyPartInfo[] curBeautyParts = effectsEngine.get3DBeautyParts();
                if (curBeautyParts != null) {
                    for (STEffect3DBeautyPartInfo beautyFacePart : curBeautyParts) {
                        if (beautyFacePart.getNameStr().equals(contentEntity.uid)) {
                            beautyFacePart.setStrength(contentEntity.getProgress());
                        }
                    }
                }
                if (curBeautyParts != null) {
                    beautyFacePartCount = curBeautyParts.length;
                }
                // When the engine returns no parts, this passes null with a count of 0.
                effectsEngine.set3dBeautyPartsStrength(curBeautyParts, beautyFacePartCount);
            }
        } else {
            for (BeautyItemEntity contentEntity : beautyItems) {
                // A skipped item also skips all of its sub_params.
                if (contentEntity.skip_set_when_reset) { // 无脑跳过
                    continue;
                }
                if (contentEntity.no_seekbar) { // 无进度条的也不处理操作
                    continue;
                }
                { // 1. 美颜模式
                    // Sets the mode only when both fields are present and the engine's current
                    // mode differs, which avoids redundant calls.
                    if (contentEntity.beauty_mode_value != null && contentEntity.beauty_mode_param != null
                            && effectsEngine.getBeautyMode(contentEntity.beauty_mode_param) != contentEntity.beauty_mode_value) {
                        effectsEngine.setBeautyMode(contentEntity.beauty_mode_param, contentEntity.beauty_mode_value);
                    }
                }
                { // 2. 美颜素材
                    if (contentEntity.beauty_asset_path != null) {
                        if (isBeautyAssetPathNotLoaded(contentEntity.beauty_asset_path)) {
                            // For example, a directory of /ext with an asset of a/b.model gives
                            // /ext/a/b.model.
                            String beautyAssetPath = externalFilesDir + File.separator + contentEntity.beauty_asset_path;
                            int beautyAssetRet = effectsEngine.setBeautyFromSDPath(contentEntity.beauty_type, beautyAssetPath);
                            // Only a result of 0 is recorded, so a failed load is retried on the
                            // next call.
                            if (beautyAssetRet == 0) {
                                beautyTypeLoadedMap.put(contentEntity.beauty_type, contentEntity.beauty_asset_path);
                            }
                        }
                    }
                }
                { // 3. 美白皮肤遮罩开关
                    if (contentEntity.need_open_whiten_skin_mask != null) {
                        float originStrength = contentEntity.need_open_whiten_skin_mask ? 1.0f : 0.0f;
                        // Writes only when the engine's current value differs from the target,
                        // 1.0f or 0.0f.
                        if (effectsEngine.getBeautyParam(0) != originStrength) {
                            effectsEngine.setBeautyParam(0, originStrength);
                        }
                    }
                }
                // Unlike setBeauty, this path skips the strength call for beauty_type 0.
                if (contentEntity.beauty_type != 0) {
                    // 4. 其它基础美颜类型
                    effectsEngine.setBeautyStrength(contentEntity.beauty_type, contentEntity.getProgress());
                }
                { // 5. 有子项的
                    {
                        if (contentEntity.has_sub_params) {
                            if (contentEntity.sub_params != null) {
                                for (BeautyItemEntity subBeautyItem : contentEntity.sub_params) {
                                    if (subBeautyItem.skip_set_when_reset) { // 无脑跳过
                                        continue;
                                    }
                                    if (subBeautyItem.no_seekbar) { // 无进度条的也不处理操作
                                        continue;
                                    }
                                    { // 1. 模式参数
                                        // Sub-items pass beauty_type as the mode param and do not
                                        // compare with the current mode first.
                                        if (subBeautyItem.beauty_mode_value != null) {
                                            // 说明此时这个美颜不是开关型美颜，存在一个值切换的
                                            effectsEngine.setBeautyMode(subBeautyItem.beauty_type, subBeautyItem.beauty_mode_value);
                                        }
                                    }
                                    // 2. 美颜基础参数
                                    effectsEngine.setBeautyStrength(subBeautyItem.beauty_type, subBeautyItem.getProgress());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setBeauty(BeautyTitleResponse beauty, BeautyItemEntity contentEntity, float progressPercentageForBeauty) {
        // The 3D path is chosen by the item flag here, not by the category uid. Only matching
        // parts change, and the others are re-sent at the strengths the engine reported.
        if (contentEntity.is_3d_plastic) {
            // { 1. 遍历3d美形 }
            int beautyFacePartCount = 0;
            STEffect3DBeautyPartInfo[] curBeautyParts = effectsEngine.get3DBeautyParts();
            if (curBeautyParts != null) {
                for (STEffect3DBeautyPartInfo beautyFacePart : curBeautyParts) {
                    if (beautyFacePart.getNameStr().equals(contentEntity.uid)) {
                        beautyFacePart.setStrength(contentEntity.getProgress());
                    }
                }
            }
            if (curBeautyParts != null) {
                beautyFacePartCount = curBeautyParts.length;
            }
            effectsEngine.set3dBeautyPartsStrength(curBeautyParts, beautyFacePartCount);
        } else {
            { // 1. 美颜模式
                if (contentEntity.beauty_mode_param == null && contentEntity.beauty_mode_value != null) {
                    String message = "contentEntity.beauty_mode_value=" + contentEntity.beauty_mode_value + ", " + contentEntity.uid;
                }
                if (contentEntity.beauty_mode_value != null && contentEntity.beauty_mode_param != null) {
                    // 说明此时这个美颜不是开关型美颜，存在一个值切换的
                    if (effectsEngine.getBeautyMode(contentEntity.beauty_mode_param) != contentEntity.beauty_mode_value) {
                        effectsEngine.setBeautyMode(contentEntity.beauty_mode_param, contentEntity.beauty_mode_value);
                    }
                }
            }
            { // 2. 美颜素材
                if (contentEntity.beauty_asset_path != null) {
                    if (isBeautyAssetPathNotLoaded(contentEntity.beauty_asset_path)) {
                        String beautyAssetPath = externalFilesDir + File.separator + contentEntity.beauty_asset_path;
                        int beautyAssetRet = effectsEngine.setBeautyFromSDPath(contentEntity.beauty_type, beautyAssetPath);
                        if (beautyAssetRet == 0) {
                            beautyTypeLoadedMap.put(contentEntity.beauty_type, contentEntity.beauty_asset_path);
                        }
                    }
                }
            }
            { // 3. 美白皮肤遮罩开关
                if (contentEntity.need_open_whiten_skin_mask != null) {
                    float originStrength = contentEntity.need_open_whiten_skin_mask ? 1.0f : 0.0f;
                    if (effectsEngine.getBeautyParam(0) != originStrength) {
                        effectsEngine.setBeautyParam(0, originStrength);
                    }
                }
            }
            // 4. 其它基础美颜类型
            effectsEngine.setBeautyStrength(contentEntity.beauty_type, contentEntity.getProgress());
        }
    }
}
