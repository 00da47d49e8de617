package com.zalveren.miaolive.login.third;

/**
 * QQ sign-in starter (login type 1). The sign-in service is not part of this build, so
 * login() answers "not available".
 */
public class QqLoginHelper extends ThirdPartyLogin {

    /**
     * The QQ SDK instance that receives the activity result; none exists in this build.
     */
    public final Object tencent = null;

    public QqLoginHelper(ThirdLoginCallback callback) {
        super(callback);
    }

    @Override
    protected String getPlatformName() {
        return "QQ";
    }
}
