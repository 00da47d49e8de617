// Stand-in for a stream encoder/recorder library (native; not served by Maven Central): nothing is captured or encoded; only the members the program calls.
package media.stream.codec.core.callback;

public interface EncodedFrameCallback {
    void onFrame(byte[] data, int length, int flags, long timestamp);
}
