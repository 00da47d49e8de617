/*
 * Stand-in for the platform's EGL 1.0 interface (on the host its constants are native handles):
 * the constants the app's GL helpers use and the calls of EGL10, answered by the host EGL that
 * EGLContext.getEGL() hands out (see EGLContext).
 */
package javax.microedition.khronos.egl;

public interface EGL10 extends EGL {
    int EGL_SUCCESS = 12288;
    int EGL_ALPHA_SIZE = 12321;
    int EGL_BLUE_SIZE = 12322;
    int EGL_GREEN_SIZE = 12323;
    int EGL_RED_SIZE = 12324;
    int EGL_DEPTH_SIZE = 12325;
    int EGL_SURFACE_TYPE = 12339;
    int EGL_NONE = 12344;
    int EGL_RENDERABLE_TYPE = 12352;
    int EGL_HEIGHT = 12374;
    int EGL_WIDTH = 12375;
    int EGL_PBUFFER_BIT = 1;
    Object EGL_DEFAULT_DISPLAY = null;
    /**
     * EGL_NO_DISPLAY, EGL_NO_CONTEXT and EGL_NO_SURFACE are null here, whereas on Android they are
     * handle objects wrapping zero, so calling equals on one of them throws here instead of
     * comparing handles.
     */
    EGLDisplay EGL_NO_DISPLAY = null;
    EGLContext EGL_NO_CONTEXT = null;
    EGLSurface EGL_NO_SURFACE = null;

    boolean eglChooseConfig(EGLDisplay a1, int[] a2, EGLConfig[] a3, int a4, int[] a5);
    boolean eglCopyBuffers(EGLDisplay a1, EGLSurface a2, Object a3);
    EGLContext eglCreateContext(EGLDisplay a1, EGLConfig a2, EGLContext a3, int[] a4);
    EGLSurface eglCreatePbufferSurface(EGLDisplay a1, EGLConfig a2, int[] a3);
    EGLSurface eglCreatePixmapSurface(EGLDisplay a1, EGLConfig a2, Object a3, int[] a4);
    EGLSurface eglCreateWindowSurface(EGLDisplay a1, EGLConfig a2, Object a3, int[] a4);
    boolean eglDestroyContext(EGLDisplay a1, EGLContext a2);
    boolean eglDestroySurface(EGLDisplay a1, EGLSurface a2);
    boolean eglGetConfigAttrib(EGLDisplay a1, EGLConfig a2, int a3, int[] a4);
    boolean eglGetConfigs(EGLDisplay a1, EGLConfig[] a2, int a3, int[] a4);
    EGLContext eglGetCurrentContext();
    EGLDisplay eglGetCurrentDisplay();
    EGLSurface eglGetCurrentSurface(int a1);
    EGLDisplay eglGetDisplay(Object a1);
    int eglGetError();
    boolean eglInitialize(EGLDisplay a1, int[] a2);
    boolean eglMakeCurrent(EGLDisplay a1, EGLSurface a2, EGLSurface a3, EGLContext a4);
    boolean eglQueryContext(EGLDisplay a1, EGLContext a2, int a3, int[] a4);
    String eglQueryString(EGLDisplay a1, int a2);
    boolean eglQuerySurface(EGLDisplay a1, EGLSurface a2, int a3, int[] a4);
    boolean eglReleaseThread();
    boolean eglSwapBuffers(EGLDisplay a1, EGLSurface a2);
    boolean eglTerminate(EGLDisplay a1);
    boolean eglWaitGL();
    boolean eglWaitNative(int a1, Object a2);
}
