package com.tg.base.image;

import com.tg.base.transform.BlurTransformation;

/**
 * {@link BlurTransformation} under the name some screens use: GlideTransform(radius, sampling).
 */
public class GlideTransform extends BlurTransformation {

    public GlideTransform(int radius, int sampling) {
        super(radius, sampling);
    }
}
