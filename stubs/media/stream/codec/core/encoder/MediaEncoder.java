// Stand-in for a stream encoder/recorder library (native; not served by Maven Central): nothing is captured or encoded; only the members the program calls.
package media.stream.codec.core.encoder;

public abstract class MediaEncoder {
    public interface Listener {
        void onPrepared(MediaEncoder encoder);

        void onStopped(MediaEncoder encoder);
    }

    protected final Listener listener;

    protected MediaEncoder(StreamMuxer muxer, Listener listener) {
        this.listener = listener;
        muxer.addEncoder(this);
    }

    void prepare() {
        if (listener != null) {
            listener.onPrepared(this);
        }
    }

    void stop() {
        if (listener != null) {
            listener.onStopped(this);
        }
    }
}
