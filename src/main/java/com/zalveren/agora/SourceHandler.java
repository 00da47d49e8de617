package com.zalveren.agora;

import io.agora.rtc.mediaio.IVideoFrameConsumer;

/**
 * Hands rendered camera textures to the consumer of a custom video source while it is started.
 */
public class SourceHandler {
    private IVideoFrameConsumer consumer;
    private boolean started;

    public void setConsumer(IVideoFrameConsumer consumer) {
        this.consumer = consumer;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public void onTextureFrame(int textureId, int format, int width, int height, int rotation, float[] matrix) {
        if (started && consumer != null) {
            consumer.consumeTextureFrame(textureId, format, width, height, rotation, System.currentTimeMillis(), matrix);
        }
    }
}
