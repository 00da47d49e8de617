// Stand-in for the Facebook SDK app events logger (its real one needs an initialised SDK and a server): only the
// members the program calls.
package com.facebook.appevents;

import android.app.Application;

public class AppEventsLogger {
    private AppEventsLogger() {
    }

    public static void activateApp(Application application) {
    }
}
