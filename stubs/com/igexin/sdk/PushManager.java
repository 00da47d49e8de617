// Stand-in for the Getui push SDK (not served by Maven Central): no push service; only the members the program calls.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public boolean bindAlias(Context context, String alias) {
        return true;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSelf) {
        return true;
    }

    public int setTag(Context context, Tag[] tags, String sn) {
        return 0;
    }

    public void registerPushIntentService(Context context, Class<?> serviceClass) {
    }

    public void turnOnPush(Context context) {
    }

    public void initialize(Context context) {
    }
}
