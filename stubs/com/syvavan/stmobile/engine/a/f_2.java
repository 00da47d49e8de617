// Stand-in for the SenseTime STMobile effects SDK (native; not served by Maven Central): no effects are applied; only the members the program calls.
package com.syvavan.stmobile.engine.a;

import com.syvavan.stmobile.model.STEffectTexture;
import com.syvavan.stmobile.model.STImage;

/** The effects input of one frame (obfuscated name). */
public class f_2 {
    private final STEffectTexture texture;
    private int targetFaceId = -1;

    public f_2(STEffectTexture texture, STImage image, int rotate, int frontRotate, boolean frontCamera,
               boolean mirror, int timestamp) {
        this.texture = texture;
    }

    /** Sets the face to process. */
    public void i(int faceId) {
        targetFaceId = faceId;
    }
}
