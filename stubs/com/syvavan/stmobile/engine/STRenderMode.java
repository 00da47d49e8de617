// Stand-in for the SenseTime STMobile effects SDK (native; not served by Maven Central): no effects are applied; only the members the program calls.
package com.syvavan.stmobile.engine;

public enum STRenderMode {
    PREVIEW(0), IMAGE(1), VIDEO(2);

    private final int mode;

    STRenderMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
