package com.zalveren.miaolive.login.third;

/**
 * Facebook sign-in. The Facebook SDK is not part of this build, so login() answers
 * "not available".
 */
public class FacebookLogin extends ThirdPartyLogin {

    public FacebookLogin(ThirdLoginCallback callback) {
        super(callback);
    }

    @Override
    protected String getPlatformName() {
        return "Facebook";
    }
}
