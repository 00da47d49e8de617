// Stand-in for the OpenInstall attribution SDK (not served by Maven Central; obfuscated names as the program calls them): no attribution service, so no wake-up data ever arrives.
package com.fm.openinstall.g;

import com.fm.openinstall.h.a_2;

/** The wake-up adapter (obfuscated name). */
public abstract class c_2 {
    public abstract void onWakeUp(a_2 appData);
}
