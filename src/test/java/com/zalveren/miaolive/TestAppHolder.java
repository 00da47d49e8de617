package com.zalveren.miaolive;

import com.zalveren.miaolive.model.User;

import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Robolectric creates this class (the manifest's application with the "Test" prefix) in place of
 * AppHolder for tests. Robolectric creates a new application for every test in the same class
 * loader, while AppHolder.onCreate is written for once per process: it ends RxJava's plugin setup
 * with lockdown and installs the default EventBus, and both throw on a second run. This resets
 * those two before AppHolder.onCreate runs again, and points User's store, which keeps the first
 * application it sees, at this test's application; everything else is AppHolder's own.
 */
public class TestAppHolder extends AppHolder {

    /** Lifts AppHolder's RxJavaPlugins.lockdown and clears the plugins (also for tests of Rx hooks). */
    public static void unlockRxPlugins() {
        try {
            Method unlock = RxJavaPlugins.class.getDeclaredMethod("unlock");
            unlock.setAccessible(true);
            unlock.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        RxJavaPlugins.reset();
    }

    @Override
    public void onCreate() {
        unlockRxPlugins();
        // EventBus.getDefault() waits on this lock while no bus is installed, so a thread left over
        // from the last test cannot make one between the reset and AppHolder's install.
        synchronized (EventBus.class) {
            try {
                Field bus = EventBus.class.getDeclaredField("defaultInstance");
                bus.setAccessible(true);
                bus.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            User.init(this);
            // a new process remembers no click (the clock starts again with each test)
            com.zalveren.miaolive.util.ClickThrottle.reset();
            super.onCreate();
        }
    }
}
