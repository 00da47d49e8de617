// Stand-in for the SenseTime STMobile effects SDK (native; not served by Maven Central): no effects are applied; only the members the program calls.
package com.syvavan.stmobile.engine.a;

/** A frame-cost counter (obfuscated name). */
public class c_2 {
    private static final c_2[] COUNTERS = new c_2[8];
    private long last;

    public static synchronized c_2 a(int index) {
        if (COUNTERS[index] == null) {
            COUNTERS[index] = new c_2();
        }
        return COUNTERS[index];
    }

    /** Records one cost in milliseconds. */
    public void c(long cost) {
        last = cost;
    }
}
