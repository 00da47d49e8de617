package com.zalveren.miaolive.login.third;

/**
 * LINE sign-in starter (login type 11). The sign-in service is not part of this build, so
 * login() answers "not available".
 */
public class AppInstallChecker extends ThirdPartyLogin {

    public AppInstallChecker(ThirdLoginCallback callback) {
        super(callback);
    }

    @Override
    protected String getPlatformName() {
        return "LINE";
    }
}
