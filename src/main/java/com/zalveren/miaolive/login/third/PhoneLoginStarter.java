/*
 * Starts Weibo sign-in through the SDK's SsoHandler and turns its listener calls into the shared
 * callback calls. login keeps the handler in a field because Weibo answers through the host
 * activity's result, which handleResult hands back to that handler. Before the first login the
 * field is null, and results are dropped.
 */
package com.zalveren.miaolive.login.third;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Weibo sign-in starter (login type 3): Weibo answers the user's uid and access token, which go to
 * requestThirdPartyLogin.
 */
public class PhoneLoginStarter extends ThirdPartyLogin {

    static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
    static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    static final String SCOPE = "all";

    private SsoHandler ssoHandler;

    public PhoneLoginStarter(ThirdLoginCallback callback) {
        super(callback);
    }

    @Override
    protected String getPlatformName() {
        return "Weibo";
    }

    @Override
    public boolean login(Activity activity) {
        if (activity == null) {
            return false;
        }
        // Each login makes a new handler, so only the most recent flow receives the activity
        // results passed to handleResult.
        ssoHandler = new SsoHandler(activity, new AuthInfo(activity, WEIBO_APP_KEY, REDIRECT_URL, SCOPE));
        ssoHandler.authorize(new WeiboAuthListener() {
            @Override
            public void onComplete(Bundle values) {
                if (callback != null) {
                    // The answer bundle's "uid" and "access_token" entries become the open id and
                    // the auth code. Weibo supplies no name here, so an empty string is passed
                    // instead.
                    callback.requestThirdPartyLogin(values.getString("uid"), values.getString("access_token"), "");
                }
            }

            @Override
            public void onWeiboException(WeiboException e) {
                failed();
            }

            @Override
            public void onCancel() {
                cancelled();
            }
        });
        return true;
    }

    @Override
    public void handleResult(int requestCode, int resultCode, Intent data) {
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
