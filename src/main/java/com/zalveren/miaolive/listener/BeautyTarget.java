package com.zalveren.miaolive.listener;

import com.zalveren.miaolive.model.AnchorBeautyType;

import syvavan.senseme.com.effects.display.BaseCameraVideoCapture;

/**
 * What the beauty panel works on: the camera capture of the live or PK picture and the beauty type
 * to apply. BeautyView2 is this under the name the live fragments implement.
 */
public interface BeautyTarget {
    BaseCameraVideoCapture getCameraCapture();

    void setBeautyType(AnchorBeautyType beautyType);
}
