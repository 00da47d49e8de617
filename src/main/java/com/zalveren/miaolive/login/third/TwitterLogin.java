/*
 * Starts Twitter sign-in with a TwitterAuthClient and passes the session it answers on to the
 * callback. Unlike the other starters, this one does not take the callback in its constructor: it
 * starts as null and must be set with setListener before login, otherwise success and failure are
 * silently dropped. The client answers only after the host activity forwards its result through
 * handleResult to the same client.
 */
package com.zalveren.miaolive.login.third;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

/**
 * Twitter sign-in (login type 7, results come back with request code 140). Twitter answers a
 * session: its token secret goes to requestThirdPartyLogin as open id, the token as auth code and
 * the screen name as name.
 */
public class TwitterLogin extends ThirdPartyLogin {

    public static final int REQUEST_CODE = 140;

    /**
     * Held for the starter's whole life so that the activity result reaches the client whose
     * authorize call is waiting for it.
     */
    private final TwitterAuthClient authClient = new TwitterAuthClient();

    public TwitterLogin(Context context) {
        super(null);
    }

    public void setListener(ThirdLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    protected String getPlatformName() {
        return "Twitter";
    }

    @Override
    public boolean login(Activity activity) {
        if (activity == null) {
            return false;
        }
        authClient.authorize(activity, new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                if (callback != null) {
                    TwitterAuthToken token = result.data.getAuthToken();
                    callback.requestThirdPartyLogin(token.secret, token.token, result.data.getUserName());
                }
            }

            // Only success and failure are answered here, so this starter never calls onCancel.
            // Every error becomes the generic Twitter failure message.
            @Override
            public void failure(TwitterException exception) {
                failed();
            }
        });
        return true;
    }

    @Override
    public void handleResult(int requestCode, int resultCode, Intent data) {
        authClient.onActivityResult(requestCode, resultCode, data);
    }
}
