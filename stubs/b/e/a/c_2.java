// Stand-in for a native-library loader (ReLinker-style, called by its obfuscated name): loads through System.loadLibrary.
package b.e.a;

import android.content.Context;

public class c_2 {
    private c_2() {
    }

    /** Loads the named native library. */
    public static void a(Context context, String libName) {
        System.loadLibrary(libName);
    }
}
