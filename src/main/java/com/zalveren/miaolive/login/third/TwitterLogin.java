package com.zalveren.miaolive.login.third;

import android.content.Context;

/**
 * Twitter sign-in (results come back with request code 140). The Twitter SDK is not part of this
 * build, so login() answers "not available".
 */
public class TwitterLogin extends ThirdPartyLogin {

    public static final int REQUEST_CODE = 140;

    public TwitterLogin(Context context) {
        super(null);
    }

    public void setListener(ThirdLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    protected String getPlatformName() {
        return "Twitter";
    }
}
