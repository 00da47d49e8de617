package com.zalveren.agora;

/**
 * Video profiles: {width, height, frame rate, bitrate kbps}, indexed as the callers do.
 */
public final class ChannelParams {
    public static final int[][] VIDEO_PROFILES = {
            {160, 120, 15, 65},
            {320, 180, 15, 140},
            {320, 240, 15, 200},
            {640, 360, 15, 400},
            {640, 480, 15, 500},
            {848, 480, 15, 610},
            {1280, 720, 15, 1130},
            {1280, 720, 30, 1710},
    };

    public static final int[][] values = VIDEO_PROFILES;

    private ChannelParams() {
    }
}
