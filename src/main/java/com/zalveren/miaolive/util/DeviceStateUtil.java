package com.zalveren.miaolive.util;

/**
 * Camera and microphone probes under the names the call screens use (see DeviceAvailability).
 */
public class DeviceStateUtil {

    public static boolean isCameraUsable() {
        return DeviceAvailability.isCameraAvailable();
    }

    public static boolean isAudioUsable() {
        return DeviceAvailability.isMicAvailable();
    }

    public static boolean isRecordAudioUsable() {
        return DeviceAvailability.isMicAvailable();
    }
}
