// Stand-in for the Transferee image viewer (not served by Maven Central; called by its obfuscated names): no viewer is shown; only the members the program calls.
package com.hitomi.tilibrary.transfer;

import android.content.Context;

/** The viewer (obfuscated name): k gets one, e applies a configuration, l shows it, i destroys it. */
public class j_2 {
    private g_2 config;

    /** Viewer state callbacks: a is called on show, onDismiss on dismiss. */
    public interface b_2 {
        void a();

        void onDismiss();
    }

    private j_2() {
    }

    public static j_2 k(Context context) {
        return new j_2();
    }

    public j_2 e(g_2 config) {
        this.config = config;
        return this;
    }

    /** Shows the viewer; the stand-in shows nothing and calls neither callback. */
    public void l(b_2 listener) {
    }

    public void i() {
        config = null;
    }
}
