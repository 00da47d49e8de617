package syvavan.senseme.com.effects.display;

import java.util.ArrayList;

import syvavan.senseme.com.effects.entity.BeautyItemEntity;
import syvavan.senseme.com.effects.entity.BeautyTitleResponse;

/**
 * Effect controls of a camera display (beauty, filter, makeup, sticker), as the beauty panels and
 * BeautySaveManager drive them.
 */
public interface BaseDisplayI {

    /** Faces found in the preview, when a caller asks for them. */
    interface QueryFacesListener {
        void onQueryFaces(int faceCount);
    }

    /** Loads the filter at this path; returns the engine result. */
    int addFilter(String filterPath, float strength);

    void updateFilterStrength(float strength);

    void clearFilter();

    /** Loads the makeup at this path for a makeup type. */
    void addMakeup(int type, String makeupPath, float strength);

    void updateMakeupStrength(int type, float strength);

    void removeMakeUp(int type);

    void clearAllMakeup();

    /** Adds the sticker package at this path; returns its package id or an error code. */
    int addSticker(String stickerPath);

    void setBeautyStrength(int beautyType, float strength);

    void setBasicBeauty(BeautyTitleResponse titleResponse, BeautyItemEntity beautyEntity, float strength);

    void resetBaseEffect(BeautyTitleResponse titleResponse, ArrayList<BeautyItemEntity> beautyEntities);

    void setShowOriginal(boolean isShowOriginal);
}
