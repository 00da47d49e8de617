// Stand-in for the SenseTime STMobile effects SDK (native; not served by Maven Central): no effects are applied; only the members the program calls.
package com.syvavan.stmobile.engine.logging;

import android.util.Log;

public class EngineLogger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
