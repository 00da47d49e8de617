// Stand-in for a stream encoder/recorder library (native; not served by Maven Central): nothing is captured or encoded; only the members the program calls.
package media.stream.codec.core.util;

import android.app.Activity;

public class EncoderSetup {
    private EncoderSetup() {
    }

    public static void init(Activity activity) {
    }
}
