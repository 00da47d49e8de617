package com.zalveren.agora.faceunity;

/**
 * Beauty controls of an Agora video fragment (the skin beauty panel drives them). lower/upper give a
 * level as the fraction lower / upper.
 */
public interface AgoraFragmentContract {
    void setBeautyMode(String mode);

    void setBlurLevel(int blurLevel);

    void applyWhite(int lower, int upper);

    void applyRuddy(int lower, int upper);

    void setFaceShape(int faceShape);

    void applyCheekThin(int lower, int upper);

    void applyBigEye(int lower, int upper);

    void applyFaceShape(int lower, int upper);
}
