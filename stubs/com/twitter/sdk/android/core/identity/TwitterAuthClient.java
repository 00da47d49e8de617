// Stand-in for Twitter Kit (sign-in service, not rebuilt): only the members the program calls.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterSession;
import com.zalveren.stub.ThisMachine;

/**
 * Twitter cannot be reached here: authorize answers the callback at once with a made-up session of
 * this machine (token, token secret and screen name), so no activity result ever follows.
 */
public class TwitterAuthClient {

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        String machine = ThisMachine.id();
        callback.success(new Result<>(new TwitterSession(
                new TwitterAuthToken("tw-" + machine, "tw-secret-" + machine), "tw_" + machine)));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
