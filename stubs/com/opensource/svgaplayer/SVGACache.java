// Stand-in for SVGAPlayer-Android (not served by Maven Central): no SVGA rendering; only the members the program calls.
package com.opensource.svgaplayer;

import android.content.Context;

public final class SVGACache {
    public static final SVGACache INSTANCE = new SVGACache();

    public enum Type { DEFAULT, FILE }

    private Type type = Type.DEFAULT;

    private SVGACache() {
    }

    public void onCreate(Context context, Type type) {
        this.type = type;
    }
}
