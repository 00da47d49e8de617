package com.zalveren.miaolive;

import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Robolectric creates this class (the manifest's application with the "Test" prefix) in place of
 * AppHolder for tests. Robolectric creates a new application for every test in the same class
 * loader, while AppHolder.onCreate is written for once per process: it ends RxJava's plugin setup
 * with lockdown and installs the default EventBus, and both throw on a second run. This resets
 * those two before AppHolder.onCreate runs again; everything else is AppHolder's own.
 */
public class TestAppHolder extends AppHolder {

    @Override
    public void onCreate() {
        try {
            Method unlock = RxJavaPlugins.class.getDeclaredMethod("unlock");
            unlock.setAccessible(true);
            unlock.invoke(null);
            RxJavaPlugins.reset();
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
