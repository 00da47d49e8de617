package com.zalveren.miaolive.callback;

import com.zalveren.miaolive.model.AnchorBeautyType;

import syvavan.senseme.com.effects.display.BaseCameraVideoCapture;

/**
 * Supplies the camera capture and accepts the beauty type to apply.
 */
public interface BeautyView2 {
    BaseCameraVideoCapture getCameraCapture();

    void setBeautyType(AnchorBeautyType beautyType);
}
