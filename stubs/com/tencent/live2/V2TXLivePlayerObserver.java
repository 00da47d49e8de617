// Stand-in for the Tencent LiteAV SDK (native; not served by Maven Central): nothing is played; only the members the program calls.
package com.tencent.live2;

import android.os.Bundle;

/** Player callbacks; every one does nothing unless overridden. */
public abstract class V2TXLivePlayerObserver {
    public void onConnected(V2TXLivePlayer player, Bundle extraInfo) {
    }

    public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
    }

    public void onVideoLoading(V2TXLivePlayer player, Bundle extraInfo) {
    }

    public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
    }

    public void onVideoResolutionChanged(V2TXLivePlayer player, int width, int height) {
    }

    public void onWarning(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
    }
}
