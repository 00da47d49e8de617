package com.zalveren.miaolive.util;

/**
 * Camera and microphone probes under the names the live screen uses (see DeviceAvailability).
 */
public class MediaPermissionUtil {

    public static boolean isCameraUsable() {
        return DeviceAvailability.isCameraAvailable();
    }

    public static boolean isAudioUsable() {
        return DeviceAvailability.isMicAvailable();
    }
}
