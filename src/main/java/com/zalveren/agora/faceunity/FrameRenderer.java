/*
 * Renders the local camera preview on a GLSurfaceView and feeds processed frames to the call. The
 * camera writes into an OES texture wrapped by a SurfaceTexture; each drawn frame latches the
 * newest image, passes the fragment's latest camera bytes to drawToTexture with the effect and
 * beauty items, and draws whichever texture comes back as a full-screen quad. The fragment's
 * getFrameData bytes then go to its video frame consumer while the source is started. attach must
 * come before the surface is created, or no preview is started.
 */
package com.zalveren.agora.faceunity;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * GL side of the local preview: the camera writes into an OES texture; each frame the fragment's
 * drawToTexture runs FaceUnity over the latest camera bytes, the result is drawn to the surface and
 * the processed bytes go to the engine's video source.
 */
public class FrameRenderer implements GLSurfaceView.Renderer {
    /**
     * Passes the quad straight through and applies the SurfaceTexture's transform matrix to the
     * texture coordinates.
     */
    private static final String VERTEX = "attribute vec4 aPosition;\n"
            + "attribute vec2 aTexCoord;\n"
            + "uniform mat4 uTexMatrix;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "  gl_Position = aPosition;\n"
            + "  vTexCoord = (uTexMatrix * vec4(aTexCoord, 0.0, 1.0)).xy;\n"
            + "}\n";
    /**
     * An external OES texture needs this extension line and samplerExternalOES; the 2D shader
     * below differs only in its sampler.
     */
    private static final String FRAGMENT_OES = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform samplerExternalOES uTexture;\n"
            + "void main() { gl_FragColor = texture2D(uTexture, vTexCoord); }\n";
    private static final String FRAGMENT_2D = "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform sampler2D uTexture;\n"
            + "void main() { gl_FragColor = texture2D(uTexture, vTexCoord); }\n";
    /**
     * Four corners in clip space drawn as a triangle strip; TEX gives the matching texture corners
     * in the same order.
     */
    private static final float[] QUAD = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEX = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};
    /**
     * Passed as the format argument of consumeByteArrayFrame.
     */
    private static final int NV21 = 3;

    private VideoRendererFragment fragment;
    private final FloatBuffer quad = floats(QUAD);
    private final FloatBuffer tex = floats(TEX);
    /**
     * Filled from the SurfaceTexture on each drawn frame and sent to the shader as uTexMatrix.
     */
    private final float[] texMatrix = new float[16];
    private SurfaceTexture surfaceTexture;
    private int oesTexture;
    private int oesProgram;
    private int program2d;

    void attach(VideoRendererFragment fragment) {
        this.fragment = fragment;
    }

    private static FloatBuffer floats(float[] values) {
        // A direct buffer in native order, 4 bytes per float, so GL can read it as a client-side
        // vertex array; position is reset to 0 so reading starts at the first value.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Runs on the GL thread with the context current, which the texture, SurfaceTexture and
        // programs made here all need.
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        oesTexture = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, oesTexture);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        surfaceTexture = new SurfaceTexture(oesTexture);
        // Each new camera image requests a render from the fragment's GLSurfaceView, if one is
        // set.
        surfaceTexture.setOnFrameAvailableListener(st -> {
            if (fragment != null && fragment.glSurfaceView != null) {
                fragment.glSurfaceView.requestRender();
            }
        });
        oesProgram = buildProgram(FRAGMENT_OES);
        program2d = buildProgram(FRAGMENT_2D);
        // The preview starts only after the SurfaceTexture exists, since it is the camera's output
        // target.
        if (fragment != null) {
            fragment.handleCameraStartPreview(surfaceTexture);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (surfaceTexture == null || fragment == null) {
            return;
        }
        // Latches the newest camera image into oesTexture; this must run on the GL thread that
        // owns the texture.
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(texMatrix);
        byte[] data = fragment.cameraData;
        // Until the fragment has camera bytes, the latched image is not drawn and the surface is
        // left as it is.
        if (data == null) {
            return;
        }
        int[] items = {fragment.effectItem, fragment.beautyItem};
        // frameId grows by one per processed frame. When drawToTexture returns oesTexture itself,
        // the OES program draws it; any other id is treated as a 2D texture.
        int texture = fragment.drawToTexture(data, fragment.processedData, oesTexture,
                fragment.previewWidth, fragment.previewHeight, fragment.frameId++, items, fragment.cameraFacing);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        draw(texture == oesTexture ? oesProgram : program2d,
                texture == oesTexture ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D, texture);
        byte[] frame = fragment.getFrameData();
        // Frames go out only while the source is started and a consumer is set, with the preview
        // size and the fragment's inputImageOrientation as rotation.
        if (frame != null && fragment.videoSourceStarted && fragment.videoFrameConsumer != null) {
            fragment.videoFrameConsumer.consumeByteArrayFrame(frame, NV21, fragment.previewWidth,
                    fragment.previewHeight, fragment.inputImageOrientation, System.currentTimeMillis());
        }
    }

    /**
     * Attribute and uniform locations are looked up on each call; the texture is bound to unit 0
     * and the sampler uniform set to 0 to match.
     */
    private void draw(int program, int target, int texture) {
        GLES20.glUseProgram(program);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int coord = GLES20.glGetAttribLocation(program, "aTexCoord");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, quad);
        GLES20.glEnableVertexAttribArray(coord);
        GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 0, tex);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, texMatrix, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(target, texture);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTexture"), 0);
        // Four vertices form two triangles that cover the whole viewport set in onSurfaceChanged.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(coord);
    }

    private static int buildProgram(String fragmentSource) {
        int vertex = compile(GLES20.GL_VERTEX_SHADER, VERTEX);
        int fragmentShader = compile(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        // Shaders attached to a linked program are only flagged for deletion and are freed with
        // it.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragmentShader);
        return program;
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    /** New camera: the next frames come from a fresh preview on the same texture. */
    public void onCameraSwitch() {
        // Reuses the existing SurfaceTexture, so the GL texture and programs stay as they are.
        if (fragment != null && surfaceTexture != null) {
            fragment.handleCameraStartPreview(surfaceTexture);
        }
    }

    /** Frees the camera texture (GL thread). */
    public void releaseTexture() {
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        if (oesTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{oesTexture}, 0);
            oesTexture = 0;
        }
    }

    /** Frees the shader programs (GL thread). */
    public void releaseProgram() {
        if (oesProgram != 0) GLES20.glDeleteProgram(oesProgram);
        if (program2d != 0) GLES20.glDeleteProgram(program2d);
        // Zeroed so a second call does not delete the same program ids again.
        oesProgram = 0;
        program2d = 0;
    }
}
