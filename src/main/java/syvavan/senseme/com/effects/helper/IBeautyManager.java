package syvavan.senseme.com.effects.helper;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import syvavan.senseme.com.effects.entity.BeautyItemEntity;
import syvavan.senseme.com.effects.entity.BeautyTitleResponse;

/**
 * 美颜相关的接口方法
 */
public interface IBeautyManager {
    /**
     * 重设美颜美形
     * @param model
     * @param beautyItems
     */
    void resetBeauty(@NonNull BeautyTitleResponse model, @NotNull ArrayList<BeautyItemEntity> beautyItems);

    /**
     * 修改单个美颜美形的值时调用
     * @param beauty
     * @param contentEntity
     * @param progressPercentageForBeauty
     */
    void setBeauty(BeautyTitleResponse beauty, BeautyItemEntity contentEntity, float progressPercentageForBeauty);
}
