package com.zalveren.miaolive.login.third;

import android.app.Activity;
import android.content.Intent;

/**
 * Base of the third-party sign-in starters. Each starter overrides login() to ask its provider's
 * SDK; a starter whose service this build lacks keeps the default, which answers that the service
 * is not available, through the callback, and returns false.
 */
public abstract class ThirdPartyLogin {

    protected ThirdLoginCallback callback;

    protected ThirdPartyLogin(ThirdLoginCallback callback) {
        this.callback = callback;
    }

    /**
     * The platform name shown in the "not available" message.
     */
    protected abstract String getPlatformName();

    /**
     * Starts the sign-in flow. Returns false when it could not start.
     */
    public boolean login(Activity activity) {
        notAvailable();
        return false;
    }

    /**
     * Activity results of the sign-in flow; starters whose SDK answers through them override it.
     */
    public void handleResult(int requestCode, int resultCode, Intent data) {
    }

    protected void notAvailable() {
        if (callback != null) {
            callback.onThirdPartyLoginFailed(getPlatformName() + " sign-in is not available");
        }
    }

    public void release() {
        callback = null;
    }
}
