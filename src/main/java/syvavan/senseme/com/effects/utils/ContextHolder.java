package syvavan.senseme.com.effects.utils;

import android.content.Context;

/**
 * Application context for the effects module, set once at start (AppHolder) and read where the
 * module has no Context of its own (CameraRender model paths and assets).
 */
public class ContextHolder {

    private static Context context;

    public static void initial(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
