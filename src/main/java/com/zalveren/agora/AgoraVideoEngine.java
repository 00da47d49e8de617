package com.zalveren.agora;

import io.agora.rtc.mediaio.IVideoSource;

/**
 * An engine that takes a custom video source (the effects camera pushes its frames through it).
 */
public interface AgoraVideoEngine {
    void setVideoSource(IVideoSource source);
}
