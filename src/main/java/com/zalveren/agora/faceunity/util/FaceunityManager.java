package com.zalveren.agora.faceunity.util;

/**
 * Tracks whether the FaceUnity items are loaded for the current GL context. The items themselves
 * are destroyed on the GL thread by the renderer; release only marks them gone, so the next
 * preview loads them again.
 */
public final class FaceunityManager {
    private static boolean loaded;

    private FaceunityManager() {
    }

    public static synchronized boolean isLoaded() {
        return loaded;
    }

    public static synchronized void setLoaded() {
        loaded = true;
    }

    public static synchronized void release() {
        loaded = false;
    }
}
