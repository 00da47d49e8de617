// Stand-in for the Tencent LiteAV SDK (native; not served by Maven Central): nothing is played; only the members the program calls.
package com.tencent.live2;

import android.view.View;

public abstract class V2TXLivePlayer {
    public abstract void setObserver(V2TXLivePlayerObserver observer);

    public abstract int setRenderView(View view);

    public abstract int startPlay(String url);

    public abstract int stopPlay();

    /** 1 while playing, else 0. */
    public abstract int isPlaying();

    public abstract int pauseVideo();

    public abstract int resumeVideo();
}
