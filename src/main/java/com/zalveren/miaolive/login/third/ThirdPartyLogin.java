package com.zalveren.miaolive.login.third;

import android.app.Activity;
import android.content.Intent;

/**
 * Base of the third-party sign-in starters. Each starter asks its provider's SDK and hands the
 * answer to the callback.
 */
public abstract class ThirdPartyLogin {

    protected ThirdLoginCallback callback;

    protected ThirdPartyLogin(ThirdLoginCallback callback) {
        this.callback = callback;
    }

    /**
     * The platform name shown in the failure message.
     */
    protected abstract String getPlatformName();

    /**
     * Starts the sign-in flow. Returns false when it could not start.
     */
    public abstract boolean login(Activity activity);

    /**
     * Activity results of the sign-in flow; starters whose SDK answers through them override it.
     */
    public void handleResult(int requestCode, int resultCode, Intent data) {
    }

    /** The provider answered with an error: the callback hears that this platform's sign-in failed. */
    protected void failed() {
        if (callback != null) {
            callback.onThirdPartyLoginFailed(getPlatformName() + " sign-in failed");
        }
    }

    /** The user turned the provider's sign-in away. */
    protected void cancelled() {
        if (callback != null) {
            callback.onCancel();
        }
    }

    public void release() {
        callback = null;
    }
}
