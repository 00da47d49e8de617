package com.zalveren.miaolive.callback;

import com.zalveren.miaolive.listener.BeautyTarget;
import com.zalveren.miaolive.model.AnchorBeautyType;

import syvavan.senseme.com.effects.display.BaseCameraVideoCapture;

/**
 * Supplies the camera capture and accepts the beauty type to apply (a BeautyTarget).
 */
public interface BeautyView2 extends BeautyTarget {
    BaseCameraVideoCapture getCameraCapture();

    void setBeautyType(AnchorBeautyType beautyType);
}
