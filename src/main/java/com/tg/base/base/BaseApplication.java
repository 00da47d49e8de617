package com.tg.base.base;

import android.app.Application;

/**
 * Application base of the shared module: keeps the process-wide instance so that module code
 * without a Context (ToastUtils, DisplayUtils) can reach resources.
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
    }
}
