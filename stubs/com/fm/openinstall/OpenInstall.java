// Stand-in for the OpenInstall attribution SDK (not served by Maven Central; obfuscated names as the program calls them): no attribution service, so no wake-up data ever arrives.
package com.fm.openinstall;

import android.content.Intent;

import com.fm.openinstall.g.c_2;

public class OpenInstall {
    private OpenInstall() {
    }

    /** Looks for wake-up data in the intent; the stand-in finds none and never calls the adapter. */
    public static void getWakeUpYYB(Intent intent, c_2 adapter) {
    }
}
