/*
 * Stand-in for the device's EGL entry point (the host has no GPU driver, and the platform's EGL
 * is native): EGLContext.getEGL() hands out an EGL10 whose display initialises, whose one config
 * fits every request, and whose contexts and surfaces are plain handles, so the effects camera
 * can set up its GL context. Nothing is drawn.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

public abstract class EGLContext {

    private static final ThreadLocal<EGLContext> CURRENT = new ThreadLocal<>();

    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
            new Class<?>[]{EGL10.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "eglGetDisplay":
                    case "eglGetCurrentDisplay":
                        return new EGLDisplay() {
                        };
                    case "eglCreateContext":
                        return new EGLContext() {
                            @Override
                            public javax.microedition.khronos.opengles.GL getGL() {
                                return null;
                            }
                        };
                    case "eglCreatePbufferSurface":
                    case "eglCreateWindowSurface":
                    case "eglCreatePixmapSurface":
                    case "eglGetCurrentSurface":
                        return new EGLSurface() {
                        };
                    case "eglChooseConfig":
                    case "eglGetConfigs": {
                        EGLConfig[] configs = (EGLConfig[]) args[method.getName().equals("eglChooseConfig") ? 2 : 1];
                        int[] count = (int[]) args[args.length - 1];
                        if (configs != null && configs.length > 0) {
                            configs[0] = new EGLConfig() {
                            };
                        }
                        if (count != null && count.length > 0) {
                            count[0] = 1;
                        }
                        return true;
                    }
                    case "eglMakeCurrent":
                        CURRENT.set((EGLContext) args[3]);
                        return true;
                    case "eglGetCurrentContext":
                        return CURRENT.get();
                    case "eglGetError":
                        // eglGetError never reports a failure here, so error checks after a call
                        // always pass.
                        return EGL10.EGL_SUCCESS;
                    case "eglQueryString":
                        return "";
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    case "equals":
                        return proxy == args[0];
                    case "toString":
                        return "host EGL";
                    default:
                        // Every other call, such as eglInitialize, eglDestroyContext or
                        // eglGetConfigAttrib, reports success without acting, so int arrays passed
                        // in keep what the caller put there; on a device these fill in values or
                        // fail.
                        return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                }
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract javax.microedition.khronos.opengles.GL getGL();
}
