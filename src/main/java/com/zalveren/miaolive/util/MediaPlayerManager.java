package com.zalveren.miaolive.util;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one sound of the app's raw resources at a time (gift and firework effects). A new play
 * stops the sound before; onComplete runs when a non-looping sound ends or cannot be played.
 */
public final class MediaPlayerManager {

    private static MediaPlayer player;

    private MediaPlayerManager() {
    }

    public static synchronized void play(Context context, boolean loop, int rawRes, Runnable onComplete) {
        stop();
        if (context == null) {
            if (onComplete != null) {
                onComplete.run();
            }
            return;
        }
        MediaPlayer mediaPlayer = MediaPlayer.create(context, rawRes);
        if (mediaPlayer == null) {
            if (onComplete != null) {
                onComplete.run();
            }
            return;
        }
        player = mediaPlayer;
        mediaPlayer.setLooping(loop);
        mediaPlayer.setOnCompletionListener(mp -> {
            release(mp);
            if (onComplete != null) {
                onComplete.run();
            }
        });
        mediaPlayer.start();
    }

    public static synchronized void stop() {
        MediaPlayer mediaPlayer = player;
        if (mediaPlayer == null) {
            return;
        }
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (IllegalStateException ignored) {
        }
        release(mediaPlayer);
    }

    private static synchronized void release(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
        if (player == mediaPlayer) {
            player = null;
        }
    }
}
