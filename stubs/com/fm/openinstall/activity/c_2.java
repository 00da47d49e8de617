// Stand-in for the OpenInstall attribution SDK (not served by Maven Central; obfuscated names as the program calls them): no attribution service, so no wake-up data ever arrives.
package com.fm.openinstall.activity;

/** The SDK's wake-up adapter for {@link OpenInstallFragmentActivity} (obfuscated name): passes wake-up data to the activity. */
class c_2 extends com.fm.openinstall.g.c_2 {
    private final OpenInstallFragmentActivity activity;

    c_2(OpenInstallFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWakeUp(com.fm.openinstall.h.a_2 appData) {
        activity.wakeup(appData);
    }
}
