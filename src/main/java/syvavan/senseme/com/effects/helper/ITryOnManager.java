package syvavan.senseme.com.effects.helper;

import androidx.annotation.NonNull;

import com.syvavan.stmobile.model.STColor;

import java.util.List;

import syvavan.senseme.com.effects.entity.BasicEffectEntity;
import syvavan.senseme.com.effects.entity.TryOnMakeUpEntity;
import syvavan.senseme.com.effects.enumType.TryOnSeekBarType;

/**
 * 试妆接口
 */
public interface ITryOnManager {

    /**
     * 试妆  -- 初始化
     */
    void setTryOnEffect(int packageId, List<BasicEffectEntity> list);

    /**
     * 试妆 -- 设置颜色
     * @param makeUpEntity
     * @param packageId
     * @param stMakeupForUsage
     */
    void setTryOnColor(TryOnMakeUpEntity makeUpEntity, int packageId, @NonNull STColor stMakeupForUsage);

    /**
     * 试妆 -- 设置区域颜色
     * @param makeUpEntity
     * @param packageId
     * @param color
     */
    void setTryOnRegionColor(TryOnMakeUpEntity makeUpEntity, int packageId, STColor color);

    /**
     * 试妆 -- 设置唇部
     * @param packageId
     */
    void setTryOnLip(int packageId, boolean isSelected);

    /**
     * 试妆 -- 设置强度
     * @param strength
     */
    void setTryOnStrength(TryOnMakeUpEntity makeUpEntity, @NonNull TryOnSeekBarType tryOnSeekType, float strength);


    /**
     * 试妆 -- 设置子项强度
     * @param packageId
     * @param strength
     */
    void setTryOnRegionStrength(TryOnMakeUpEntity makeUpEntity, int packageId, float strength);

    /**
     * 试妆 -- clear
     */
    void clearTryOn();
}
