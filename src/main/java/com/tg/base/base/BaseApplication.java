package com.tg.base.base;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Application base of the shared module: keeps the process-wide instance so that module code
 * without a Context (ToastUtils, DisplayUtils) can reach resources, and starts Fresco, which every
 * SimpleDraweeView needs.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Fresco.initialize(this);
    }
}
