// Stand-in for Transferee's Glide image loader (not served by Maven Central; called by its obfuscated names): only the
// members the program calls.
package com.vansz.glideimageloader;

import android.content.Context;

public class a_2 {
    private final Context context;

    private a_2(Context context) {
        this.context = context;
    }

    /** Creates the loader. */
    public static a_2 f(Context context) {
        return new a_2(context);
    }
}
