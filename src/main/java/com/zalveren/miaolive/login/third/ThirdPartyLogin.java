package com.zalveren.miaolive.login.third;

import android.app.Activity;
import android.content.Intent;

/**
 * Base of the third-party sign-in starters. The sign-in services themselves are not part of this
 * build: login() answers that the service is not available, through the callback, and returns
 * false.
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
     * Activity results of the sign-in flow. No flow is ever started here, so there is nothing to
     * handle.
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
