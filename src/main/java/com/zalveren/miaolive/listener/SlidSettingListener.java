package com.zalveren.miaolive.listener;

/**
 * Taps on the live settings slide-out (music, camera, light, @, microphone).
 */
public interface SlidSettingListener {
    void onMusicClick();

    void onCameraClick();

    void onLightClick();

    void onAtClick();

    void onMicroChanged(Boolean open);
}
