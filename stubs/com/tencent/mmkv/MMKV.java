// Stand-in for MMKV (served, but its native library cannot load under Robolectric): the program only initialises it,
// so this only records the root folder; only the members the program calls.
package com.tencent.mmkv;

import android.content.Context;

public class MMKV {
    private static String rootDir;

    public interface LibLoader {
        void loadLibrary(String libName);
    }

    private MMKV() {
    }

    public static String initialize(Context context) {
        rootDir = context.getFilesDir().getAbsolutePath() + "/mmkv";
        return rootDir;
    }

    /** The real one loads its native library through the loader; this one needs none. */
    public static String initialize(Context context, LibLoader loader) {
        return initialize(context);
    }
}
