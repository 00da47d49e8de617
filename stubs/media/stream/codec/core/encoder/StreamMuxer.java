// Stand-in for a stream encoder/recorder library (native; not served by Maven Central): nothing is captured or encoded; only the members the program calls.
package media.stream.codec.core.encoder;

import java.util.ArrayList;
import java.util.List;

/** prepare tells each joined encoder's listener it is prepared; stop tells them it stopped. */
public class StreamMuxer {
    private final List<MediaEncoder> encoders = new ArrayList<>();
    private boolean started;

    void addEncoder(MediaEncoder encoder) {
        encoders.add(encoder);
    }

    public void prepare() {
        for (MediaEncoder encoder : encoders) {
            encoder.prepare();
        }
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
        for (MediaEncoder encoder : encoders) {
            encoder.stop();
        }
    }
}
