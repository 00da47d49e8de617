package com.zalveren.miaolive.login.third;

/**
 * Result of a third-party sign-in. On success the platform's open id, auth code (token) and
 * display name go to requestThirdPartyLogin, which exchanges them for an app account.
 */
public interface ThirdLoginCallback {

    void requestThirdPartyLogin(String openId, String authCode, String name);

    void onThirdPartyLoginFailed(String message);

    void onCancel();
}
