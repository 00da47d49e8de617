package com.zalveren.miaolive.live;

/**
 * Listener type that PusherNative keeps for its native RTMP pusher. The native side reports
 * nothing through it in the program, so it declares no callbacks.
 */
public interface PusherCallback {
}
