/*
 * Starts Facebook sign-in through the SDK's LoginManager and turns its answer into the shared
 * callback calls. login registers a result handler on callbackManager, then opens the
 * read-permission request. The SDK reports the outcome only after the host activity passes its
 * activity result to handleResult, which forwards it to that same manager.
 */
package com.zalveren.miaolive.login.third;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Collections;

/**
 * Facebook sign-in (login type 6): Facebook answers an access token, which goes to
 * requestThirdPartyLogin with the Facebook user id as open id.
 */
public class FacebookLogin extends ThirdPartyLogin {

    /**
     * One manager per starter: the callback that login registers is tied to it, so handleResult
     * must feed this same instance or the answer never arrives.
     */
    private final CallbackManager callbackManager = CallbackManager.Factory.create();

    public FacebookLogin(ThirdLoginCallback callback) {
        super(callback);
    }

    @Override
    protected String getPlatformName() {
        return "Facebook";
    }

    @Override
    public boolean login(Activity activity) {
        if (activity == null) {
            return false;
        }
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                if (callback != null) {
                    callback.requestThirdPartyLogin(result.getAccessToken().getUserId(), result.getAccessToken().getToken(), "");
                }
            }

            @Override
            public void onCancel() {
                cancelled();
            }

            @Override
            public void onError(FacebookException error) {
                // Cancel and error both go through the base class, so the callback hears either
                // onCancel or a failure message naming Facebook.
                failed();
            }
        });
        LoginManager.getInstance().logInWithReadPermissions(activity, Collections.singletonList("public_profile"));
        return true;
    }

    @Override
    public void handleResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
