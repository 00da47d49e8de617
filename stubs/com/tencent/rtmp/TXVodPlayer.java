// Stand-in for the Tencent LiteAV SDK (native; not served by Maven Central): nothing is played; only the members the program calls.
package com.tencent.rtmp;

import android.content.Context;
import android.view.View;

/** Keeps the play state only; no video is opened. */
public class TXVodPlayer {
    private View playerView;
    private TXVodPlayConfig config;
    private boolean loop;
    private boolean playing;

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(View view) {
        playerView = view;
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public int startPlay(String url) {
        playing = true;
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        return 0;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = true;
    }
}
