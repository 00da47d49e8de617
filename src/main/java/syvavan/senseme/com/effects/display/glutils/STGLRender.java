package syvavan.senseme.com.effects.display.glutils;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * The GL drawing of the effects camera display: it turns an external (OES) texture, the camera
 * frame or the green-screen background video, into a 2D texture of the image size (with the
 * source's rotation and mirroring undone), draws a 2D texture on screen scaled to cover the
 * view, and reads a texture back into memory. All calls run on the display's GL thread.
 */
public class STGLRender {

    private static final String VERTEX_SHADER =
            "attribute vec4 position;\n"
                    + "attribute vec2 inputTextureCoordinate;\n"
                    + "varying vec2 textureCoordinate;\n"
                    + "void main() {\n"
                    + "  gl_Position = position;\n"
                    + "  textureCoordinate = inputTextureCoordinate;\n"
                    + "}\n";

    private static final String FRAGMENT_SHADER_2D =
            "precision mediump float;\n"
                    + "varying vec2 textureCoordinate;\n"
                    + "uniform sampler2D inputImageTexture;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
                    + "}\n";

    private static final String FRAGMENT_SHADER_OES =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "varying vec2 textureCoordinate;\n"
                    + "uniform samplerExternalOES inputImageTexture;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
                    + "}\n";

    /** Full-screen quad, as a triangle strip: bottom left, bottom right, top left, top right. */
    private static final float[] CUBE = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /** Texture coordinates of the quad with no rotation. */
    private static final float[] TEXTURE_NO_ROTATION = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    /** Size of the viewport the screen pass was set up for; 0 makes init rebuild everything. */
    public int mViewPortWidth;
    public int mViewPortHeight;

    private int program2D;
    private int programOES;

    private final FloatBuffer cubeBuffer = floatBuffer(CUBE);
    /** Screen quad scaled to cover the view with the image's aspect ratio. */
    private FloatBuffer displayVertexBuffer = floatBuffer(CUBE);
    private FloatBuffer videoVertexBuffer = floatBuffer(CUBE);
    private FloatBuffer cameraTextureBuffer = floatBuffer(TEXTURE_NO_ROTATION);
    private FloatBuffer videoTextureBuffer = floatBuffer(TEXTURE_NO_ROTATION);
    private final FloatBuffer screenTextureBuffer = floatBuffer(TEXTURE_NO_ROTATION);

    private int[] frameBuffers;
    private int[] frameBufferTextures;
    private int frameWidth;
    private int frameHeight;
    private int[] videoFrameBuffer;
    private int[] videoFrameTexture;
    private int videoWidth;
    private int videoHeight;
    private int[] readFrameBuffer;

    /** Builds the programs and the image-size frame buffer. */
    public void init(int width, int height) {
        if (mViewPortWidth == width && mViewPortHeight == height && program2D != 0) {
            return;
        }
        mViewPortWidth = width;
        mViewPortHeight = height;
        if (program2D == 0) {
            program2D = createProgram(VERTEX_SHADER, FRAGMENT_SHADER_2D);
            programOES = createProgram(VERTEX_SHADER, FRAGMENT_SHADER_OES);
        }
        destroyFrameBuffers();
        frameWidth = width;
        frameHeight = height;
        frameBuffers = new int[1];
        frameBufferTextures = new int[1];
        createFrameBuffer(frameBuffers, frameBufferTextures, width, height);
    }

    /** Sets the screen quad so that an image of imageWidth x imageHeight covers the view. */
    public void calculateVertexBuffer(int displayWidth, int displayHeight, int imageWidth, int imageHeight) {
        displayVertexBuffer = floatBuffer(coverVertices(displayWidth, displayHeight, imageWidth, imageHeight));
    }

    /** As calculateVertexBuffer, for the background video pass. */
    public void calculateVertexBuffer2(int displayWidth, int displayHeight, int imageWidth, int imageHeight) {
        videoVertexBuffer = floatBuffer(coverVertices(displayWidth, displayHeight, imageWidth, imageHeight));
    }

    /** Texture coordinates that undo the camera's rotation (degrees) and mirroring. */
    public void adjustTextureBuffer(int orientation, boolean flipVertical, boolean flipHorizontal) {
        cameraTextureBuffer = floatBuffer(rotatedCoordinates(orientation, flipHorizontal, flipVertical));
    }

    /** As adjustTextureBuffer, for the background video. */
    public void adjustVideoTextureBuffer2(int orientation, boolean flipVertical, boolean flipHorizontal) {
        videoTextureBuffer = floatBuffer(rotatedCoordinates(orientation, flipHorizontal, flipVertical));
    }

    /**
     * Draws the background video's OES texture into a 2D texture of width x height and answers
     * that texture, or -1 when GL is not set up.
     */
    public int preProcess3(int oesTextureId, int width, int height) {
        if (programOES == 0) {
            return -1;
        }
        if (videoFrameBuffer == null || videoWidth != width || videoHeight != height) {
            deleteFrameBuffer(videoFrameBuffer, videoFrameTexture);
            videoFrameBuffer = new int[1];
            videoFrameTexture = new int[1];
            videoWidth = width;
            videoHeight = height;
            createFrameBuffer(videoFrameBuffer, videoFrameTexture, width, height);
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, videoFrameBuffer[0]);
        GLES20.glViewport(0, 0, width, height);
        draw(programOES, GLES11Ext.GL_TEXTURE_EXTERNAL_OES, oesTextureId, videoVertexBuffer, videoTextureBuffer);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return videoFrameTexture[0];
    }

    /** Draws the camera's OES texture into the image-size 2D texture and answers it. */
    public int preProcess(int oesTextureId) {
        if (programOES == 0 || frameBuffers == null) {
            return -1;
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[0]);
        GLES20.glViewport(0, 0, frameWidth, frameHeight);
        draw(programOES, GLES11Ext.GL_TEXTURE_EXTERNAL_OES, oesTextureId, cubeBuffer, cameraTextureBuffer);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return frameBufferTextures[0];
    }

    /** Debug drawing of face points; the 2D program is used for it. */
    public void initDrawPoints() {
        if (program2D == 0) {
            program2D = createProgram(VERTEX_SHADER, FRAGMENT_SHADER_2D);
        }
    }

    /** Draws a 2D texture on screen, in the current viewport, covering the view. */
    public void onDrawFrame(int textureId) {
        if (program2D == 0) {
            return;
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        draw(program2D, GLES20.GL_TEXTURE_2D, textureId, displayVertexBuffer, screenTextureBuffer);
    }

    /** Reads the image-size 2D texture into buffer as RGBA bytes. */
    public void saveTextureToFrameBuffer(int textureId, ByteBuffer buffer) {
        if (readFrameBuffer == null) {
            readFrameBuffer = new int[1];
            GLES20.glGenFramebuffers(1, readFrameBuffer, 0);
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, readFrameBuffer[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId, 0);
        buffer.rewind();
        GLES20.glReadPixels(0, 0, frameWidth, frameHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public void destroyFrameBuffers() {
        deleteFrameBuffer(frameBuffers, frameBufferTextures);
        frameBuffers = null;
        frameBufferTextures = null;
        deleteFrameBuffer(videoFrameBuffer, videoFrameTexture);
        videoFrameBuffer = null;
        videoFrameTexture = null;
        if (readFrameBuffer != null) {
            GLES20.glDeleteFramebuffers(1, readFrameBuffer, 0);
            readFrameBuffer = null;
        }
    }

    private void draw(int program, int target, int textureId, FloatBuffer vertices, FloatBuffer coordinates) {
        GLES20.glUseProgram(program);
        int position = GLES20.glGetAttribLocation(program, "position");
        int coordinate = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        int sampler = GLES20.glGetUniformLocation(program, "inputImageTexture");
        vertices.position(0);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, vertices);
        GLES20.glEnableVertexAttribArray(position);
        coordinates.position(0);
        GLES20.glVertexAttribPointer(coordinate, 2, GLES20.GL_FLOAT, false, 0, coordinates);
        GLES20.glEnableVertexAttribArray(coordinate);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(target, textureId);
        GLES20.glUniform1i(sampler, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(coordinate);
        GLES20.glBindTexture(target, 0);
    }

    /** Quad vertices scaled so that the image covers the display (the overflow is cropped). */
    private static float[] coverVertices(int displayWidth, int displayHeight, int imageWidth, int imageHeight) {
        if (displayWidth <= 0 || displayHeight <= 0 || imageWidth <= 0 || imageHeight <= 0) {
            return CUBE.clone();
        }
        float displayRatio = (float) displayWidth / displayHeight;
        float imageRatio = (float) imageWidth / imageHeight;
        float scaleX = 1f;
        float scaleY = 1f;
        if (imageRatio > displayRatio) {
            scaleX = imageRatio / displayRatio;
        } else {
            scaleY = displayRatio / imageRatio;
        }
        float[] vertices = CUBE.clone();
        for (int i = 0; i < vertices.length; i += 2) {
            vertices[i] *= scaleX;
            vertices[i + 1] *= scaleY;
        }
        return vertices;
    }

    /** The quad's texture coordinates turned by rotation degrees (0, 90, 180, 270) and flipped. */
    private static float[] rotatedCoordinates(int rotation, boolean flipHorizontal, boolean flipVertical) {
        float[] coordinates = TEXTURE_NO_ROTATION.clone();
        int turns = ((rotation % 360) + 360) % 360 / 90;
        for (int t = 0; t < turns; t++) {
            for (int i = 0; i < coordinates.length; i += 2) {
                float x = coordinates[i];
                float y = coordinates[i + 1];
                coordinates[i] = y;
                coordinates[i + 1] = 1f - x;
            }
        }
        for (int i = 0; i < coordinates.length; i += 2) {
            if (flipHorizontal) {
                coordinates[i] = 1f - coordinates[i];
            }
            if (flipVertical) {
                coordinates[i + 1] = 1f - coordinates[i + 1];
            }
        }
        return coordinates;
    }

    private static void createFrameBuffer(int[] frameBuffer, int[] texture, int width, int height) {
        GlUtil.initEffectTexture(width, height, texture, GLES20.GL_TEXTURE_2D);
        GLES20.glGenFramebuffers(1, frameBuffer, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texture[0], 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    private static void deleteFrameBuffer(int[] frameBuffer, int[] texture) {
        if (texture != null) {
            GLES20.glDeleteTextures(1, texture, 0);
        }
        if (frameBuffer != null) {
            GLES20.glDeleteFramebuffers(1, frameBuffer, 0);
        }
    }

    private static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private static FloatBuffer floatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
