package com.zalveren.miaolive.model.prop;

import android.content.Context;

/**
 * Keeps the user's prop (package) items for the gift panel. update is true once the prop list has
 * been (re)loaded and the panel should show its prop tab; initGiftData asks for a reload.
 */
public final class PropManager {

    public static volatile boolean update;

    private static PropManager instance;

    private final Context context;

    private PropManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PropManager getPropManager(Context context) {
        if (instance == null) {
            instance = new PropManager(context);
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    /** Marks the prop list for reloading: the panel shows the prop tab on its next refresh. */
    public void initGiftData() {
        update = true;
    }
}
