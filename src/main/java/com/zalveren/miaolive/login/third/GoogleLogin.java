package com.zalveren.miaolive.login.third;

import android.app.Activity;

/**
 * Google sign-in (results come back with request code 10). Google Play services sign-in is not
 * part of this build, so signIn() answers "not available".
 */
public class GoogleLogin extends ThirdPartyLogin {

    public static final int REQUEST_CODE = 10;

    private final Activity activity;

    public GoogleLogin(Activity activity, ThirdLoginCallback callback) {
        super(callback);
        this.activity = activity;
    }

    @Override
    protected String getPlatformName() {
        return "Google";
    }

    public void signIn() {
        login(activity);
    }
}
