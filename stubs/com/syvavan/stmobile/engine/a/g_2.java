// Stand-in for the SenseTime STMobile effects SDK (native; not served by Maven Central): no effects are applied; only the members the program calls.
package com.syvavan.stmobile.engine.a;

import com.syvavan.stmobile.model.STHumanAction;

/** The effects output of one frame (obfuscated name). */
public class g_2 {
    private final int textureId;

    public g_2(int textureId, Object image, Object humanAction, Object animalFace) {
        this.textureId = textureId;
    }

    /** The detected human action; the stand-in detects nothing. */
    public STHumanAction b() {
        return null;
    }

    /** The output texture id. */
    public int c() {
        return textureId;
    }
}
