package com.zalveren.miaolive.login.third;

/**
 * Weibo sign-in starter (login type 3). The sign-in service is not part of this build, so
 * login() answers "not available".
 */
public class PhoneLoginStarter extends ThirdPartyLogin {

    public PhoneLoginStarter(ThirdLoginCallback callback) {
        super(callback);
    }

    @Override
    protected String getPlatformName() {
        return "Weibo";
    }
}
