package syvavan.senseme.com.effects.display.glutils;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * An OpenGL ES 2 context of its own, with a 1x1 off-screen surface, that the effects camera
 * display hands to its GLSurfaceView (so the effects engine's GL objects outlive the view's
 * surface). It can be made current on the calling thread to set up or release the engine.
 */
public class EGLContextHelper {

    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    private static final int EGL_OPENGL_ES2_BIT = 4;

    private EGL10 egl;
    private EGLDisplay display = EGL10.EGL_NO_DISPLAY;
    private EGLContext context = EGL10.EGL_NO_CONTEXT;
    private EGLSurface surface = EGL10.EGL_NO_SURFACE;

    /** Creates the display connection, the context and its off-screen surface. */
    public void initEGL() throws Exception {
        egl = (EGL10) EGLContext.getEGL();
        display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        if (display == EGL10.EGL_NO_DISPLAY || !egl.eglInitialize(display, new int[2])) {
            throw new Exception("eglInitialize failed");
        }
        int[] configAttributes = {
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_ALPHA_SIZE, 8,
                EGL10.EGL_DEPTH_SIZE, 16,
                EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                EGL10.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        if (!egl.eglChooseConfig(display, configAttributes, configs, 1, count) || count[0] == 0) {
            throw new Exception("eglChooseConfig failed");
        }
        context = egl.eglCreateContext(display, configs[0], EGL10.EGL_NO_CONTEXT,
                new int[]{EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE});
        if (context == null || context == EGL10.EGL_NO_CONTEXT) {
            throw new Exception("eglCreateContext failed");
        }
        surface = egl.eglCreatePbufferSurface(display, configs[0],
                new int[]{EGL10.EGL_WIDTH, 1, EGL10.EGL_HEIGHT, 1, EGL10.EGL_NONE});
    }

    public boolean eglMakeCurrent() {
        return egl != null && egl.eglMakeCurrent(display, surface, surface, context);
    }

    public boolean eglMakeNoCurrent() {
        return egl != null && egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
    }

    public EGLContext getEGLContext() {
        return context;
    }

    /** Destroys the surface and the context; the helper cannot be used afterwards. */
    public void release() {
        if (egl == null) {
            return;
        }
        if (surface != EGL10.EGL_NO_SURFACE) {
            egl.eglDestroySurface(display, surface);
            surface = EGL10.EGL_NO_SURFACE;
        }
        if (context != EGL10.EGL_NO_CONTEXT) {
            egl.eglDestroyContext(display, context);
            context = EGL10.EGL_NO_CONTEXT;
        }
        egl.eglTerminate(display);
        display = EGL10.EGL_NO_DISPLAY;
    }
}
