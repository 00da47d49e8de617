package com.zalveren.miaolive.ui.fragment.agora;

import com.faceunity.wrapper.faceunity;
import com.zalveren.miaolive.listener.BeautyTarget;
import com.zalveren.miaolive.model.AnchorBeautyType;

import syvavan.senseme.com.effects.display.BaseCameraVideoCapture;

/**
 * Video fragment whose camera goes through the engine; renderer switches it, and the beauty
 * controls set the FaceUnity beauty item's parameters.
 */
public abstract class VideoRendererFragment extends AgoraBaseFragment {
    /** FaceUnity beauty item handle (0 while no item is loaded). */
    protected int effectHandle;
    public CameraRenderer renderer = new CameraRenderer();

    /**
     * The PK picture as the beauty panel's target: the engine captures the camera itself, so there
     * is no effects capture; a beauty type sets the FaceUnity filter.
     */
    public class CameraRenderer implements BeautyTarget {
        public void switchCamera() {
            if (getEngineHolder() != null) {
                getRtcEngine().switchCamera();
            }
        }

        @Override
        public BaseCameraVideoCapture getCameraCapture() {
            return null;
        }

        @Override
        public void setBeautyType(AnchorBeautyType beautyType) {
            if (beautyType == null) {
                return;
            }
            faceunity.fuItemSetParam(effectHandle, "filter_name", beautyType.getFilterName());
            setParam("filter_level", beautyType.getFilterValue());
        }
    }

    private void setParam(String name, double value) {
        faceunity.fuItemSetParam(effectHandle, name, value);
    }

    private static double level(int lower, int upper) {
        return upper == 0 ? 0 : (double) lower / upper;
    }

    @Override
    public void setBeautyMode(String mode) {
        // mode is the filter name.
        faceunity.fuItemSetParam(effectHandle, "filter_name", mode);
    }

    @Override
    public void setBlurLevel(int blurLevel) {
        setParam("blur_level", blurLevel);
    }

    @Override
    public void applyWhite(int lower, int upper) {
        setParam("color_level", level(lower, upper));
    }

    @Override
    public void applyRuddy(int lower, int upper) {
        setParam("red_level", level(lower, upper));
    }

    @Override
    public void setFaceShape(int faceShape) {
        setParam("face_shape", faceShape);
    }

    @Override
    public void applyCheekThin(int lower, int upper) {
        setParam("cheek_thinning", level(lower, upper));
    }

    @Override
    public void applyBigEye(int lower, int upper) {
        setParam("eye_enlarging", level(lower, upper));
    }

    @Override
    public void applyFaceShape(int lower, int upper) {
        setParam("face_shape_level", level(lower, upper));
    }
}
