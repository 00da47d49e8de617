package com.zalveren.miaolive.util;

import android.content.Context;

/**
 * The sound player of call and firework effects; the same single player as MediaPlayerManager.
 */
public final class EffectPlayer {

    private EffectPlayer() {
    }

    public static void play(Context context, boolean loop, int rawRes, Runnable onComplete) {
        MediaPlayerManager.play(context, loop, rawRes, onComplete);
    }

    public static void stop() {
        MediaPlayerManager.stop();
    }
}
