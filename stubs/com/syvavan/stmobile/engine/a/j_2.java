// Stand-in for the SenseTime STMobile effects SDK (native; not served by Maven Central): no effects are applied; only the members the program calls.
package com.syvavan.stmobile.engine.a;

import android.util.Log;

/** The SDK's logger (obfuscated name): d is debug, b is error. */
public class j_2 {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void b(String tag, String msg) {
        Log.e(tag, msg);
    }
}
