// Stand-in for the Tencent LiteAV SDK (native; not served by Maven Central): nothing is played; only the members the program calls.
package com.tencent.live2.impl;

import android.content.Context;
import android.view.View;

import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;

/** Keeps the play state only; no stream is opened and the observer is never called. */
public class V2TXLivePlayerImpl extends V2TXLivePlayer {
    private V2TXLivePlayerObserver observer;
    private View renderView;
    private boolean playing;

    public V2TXLivePlayerImpl(Context context) {
    }

    @Override
    public void setObserver(V2TXLivePlayerObserver observer) {
        this.observer = observer;
    }

    @Override
    public int setRenderView(View view) {
        renderView = view;
        return 0;
    }

    @Override
    public int startPlay(String url) {
        playing = true;
        return 0;
    }

    @Override
    public int stopPlay() {
        playing = false;
        return 0;
    }

    @Override
    public int isPlaying() {
        return playing ? 1 : 0;
    }

    @Override
    public int pauseVideo() {
        return 0;
    }

    @Override
    public int resumeVideo() {
        return 0;
    }
}
