// Stand-in for the old Weibo auth SDK (sign-in service, not served by Maven Central): only the members the program calls.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.zalveren.stub.ThisMachine;

/**
 * No Weibo client here: authorize answers the listener at once with a made-up identity of this
 * machine, in the bundle keys Weibo uses (uid, access_token, expires_in), so no activity result follows.
 */
public class SsoHandler {
    private final AuthInfo authInfo;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public void authorize(WeiboAuthListener listener) {
        String machine = ThisMachine.id();
        Bundle values = new Bundle();
        values.putString("uid", "wb-" + machine);
        values.putString("access_token", authInfo.getAppKey() + "-" + machine);
        values.putString("expires_in", "157679999");
        listener.onComplete(values);
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
