// Stand-in for a stream encoder/recorder library (native; not served by Maven Central): nothing is captured or encoded; only the members the program calls.
package media.stream.codec.core.encoder;

import media.stream.codec.core.callback.EncodedFrameCallback;

/** Joins the muxer; it is prepared and stopped with it, but yields no frames. */
public class VideoEncoder extends MediaEncoder {
    private final EncodedFrameCallback frameCallback;

    public VideoEncoder(StreamMuxer muxer, Listener listener, EncodedFrameCallback frameCallback, int width,
                        int height, int bitrate, int frameRate) {
        super(muxer, listener);
        this.frameCallback = frameCallback;
    }
}
