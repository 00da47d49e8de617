// Stand-in for the Baidu Location SDK (not served by Maven Central; called by its obfuscated member names): no location is ever reported; only the members the program calls.
package com.baidu.location;

import android.content.Context;

/** X registers the listener, Z starts and a0 stops locating; no fix ever arrives. */
public class LocationClient {
    private final LocationClientOption option;
    private c_2 listener;
    private boolean started;

    public LocationClient(Context context, LocationClientOption option) {
        this.option = option;
    }

    public void X(c_2 listener) {
        this.listener = listener;
    }

    public void Z() {
        started = true;
    }

    public void a0() {
        started = false;
    }
}
