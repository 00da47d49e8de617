// Stand-in for the Facebook SDK (sign-in service, not rebuilt): only the members the program calls.
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.zalveren.stub.ThisMachine;

import java.util.Collection;

/**
 * Facebook cannot be reached here: a login authorises at once and answers the registered callback
 * with a made-up identity of this machine (user id and access token).
 */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        if (callback == null) {
            return;
        }
        String machine = ThisMachine.id();
        callback.onSuccess(new LoginResult(new AccessToken("fb-token-" + machine, "fb-" + machine)));
    }
}
