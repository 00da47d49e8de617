// Stand-in for a stream encoder/recorder library (native; not served by Maven Central): nothing is captured or encoded; only the members the program calls.
package media.audio.capture.core;

/** Records nothing: the callback is never called. */
public class AudioRecorder {
    public interface Callback {
        void onAudioData(byte[] data, int length);

        void onStatus(int status);
    }

    private final Callback callback;

    public AudioRecorder(Callback callback) {
        this.callback = callback;
    }

    public void pause() {
    }

    public void stop() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void switchCamera() {
    }
}
