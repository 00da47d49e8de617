// Part of the stand-ins in stubs/ (not a library): what the sign-in stand-ins share.
package com.zalveren.stub;

import android.os.Build;

/** The sign-in stand-ins hand back a made-up identity of this machine, the same on every sign-in. */
public final class ThisMachine {

    private ThisMachine() {
    }

    /** A short id of this device, from its maker, model and build. */
    public static String id() {
        return Integer.toHexString((Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.FINGERPRINT).hashCode());
    }
}
