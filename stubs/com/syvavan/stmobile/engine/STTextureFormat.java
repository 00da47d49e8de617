// Stand-in for the SenseTime STMobile effects SDK (native; not served by Maven Central): no effects are applied; only the members the program calls.
package com.syvavan.stmobile.engine;

public enum STTextureFormat {
    FORMAT_TEXTURE_2D(0), FORMAT_TEXTURE_OES(1);

    private final int format;

    STTextureFormat(int format) {
        this.format = format;
    }

    public int getFormat() {
        return format;
    }
}
