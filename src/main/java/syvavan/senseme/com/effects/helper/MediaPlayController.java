package syvavan.senseme.com.effects.helper;

import android.media.MediaPlayer;
import android.view.Surface;

import java.io.IOException;

/**
 * Plays the background video of a green-screen effect into a Surface (the texture the camera
 * display draws behind the person), looping and without sound, and reports its events.
 */
public class MediaPlayController {

    private final PlayerCallback callback;
    private MediaPlayer player;

    public MediaPlayController(PlayerCallback callback) {
        this.callback = callback;
    }

    /** Starts playing path into surface; an earlier video stops first. */
    public void initPlayer(String path, Surface surface) {
        releasePlayer();
        player = new MediaPlayer();
        player.setSurface(surface);
        player.setLooping(true);
        player.setVolume(0f, 0f);
        player.setOnPreparedListener(mp -> {
            if (callback != null) {
                callback.onPrepare();
            }
            mp.start();
        });
        player.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && callback != null) {
                callback.onRenderFirstFrame();
            }
            return false;
        });
        player.setOnErrorListener((mp, what, extra) -> callback != null && callback.onError(what, extra));
        player.setOnCompletionListener(mp -> {
            if (callback != null) {
                callback.onCompleteListener();
            }
        });
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            if (callback != null) {
                callback.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    public void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
