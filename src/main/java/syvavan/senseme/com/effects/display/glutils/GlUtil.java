package syvavan.senseme.com.effects.display.glutils;

import android.opengl.GLES20;

/**
 * Texture helpers of the effects camera display (run on its GL thread).
 */
public final class GlUtil {

    private GlUtil() {
    }

    /**
     * Creates textureIds.length empty RGBA textures of width x height for target (the effects
     * engine's output).
     */
    public static void initEffectTexture(int width, int height, int[] textureIds, int target) {
        GLES20.glGenTextures(textureIds.length, textureIds, 0);
        for (int textureId : textureIds) {
            GLES20.glBindTexture(target, textureId);
            GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexImage2D(target, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        }
        GLES20.glBindTexture(target, 0);
    }
}
