/*
 * Starts LINE sign-in and turns its answer into the ThirdPartyLogin callbacks. login opens the
 * LINE login page for a result under REQUEST_CODE, and the activity must then pass its result to
 * handleResult. A success hands the user id, access token and display name to
 * requestThirdPartyLogin, a cancel goes to onCancel, and every other response code goes to
 * failed().
 */
package com.zalveren.miaolive.login.third;

import android.app.Activity;
import android.content.Intent;

import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;

/**
 * LINE sign-in starter (login type 11): the LINE login page answers through the activity result,
 * and the user id, access token and display name go to requestThirdPartyLogin.
 */
public class AppInstallChecker extends ThirdPartyLogin {

    static final String LINE_CHANNEL_ID = "YOUR_LINE_CHANNEL_ID";
    /**
     * handleResult accepts only results that come back under this code.
     */
    public static final int REQUEST_CODE = 1;

    public AppInstallChecker(ThirdLoginCallback callback) {
        super(callback);
    }

    @Override
    protected String getPlatformName() {
        return "LINE";
    }

    @Override
    public boolean login(Activity activity) {
        // A null activity starts nothing and reports false.
        if (activity == null) {
            return false;
        }
        activity.startActivityForResult(LineLoginApi.getLoginIntent(activity, LINE_CHANNEL_ID), REQUEST_CODE);
        return true;
    }

    @Override
    public void handleResult(int requestCode, int resultCode, Intent data) {
        // Results under other request codes belong to other screens and are left alone; with no
        // callback there is nobody to tell.
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        LineLoginResult result = LineLoginApi.getLoginResultFromIntent(data);
        switch (result.getResponseCode()) {
            case SUCCESS:
                // Arguments go in the order user id, token string, display name.
                callback.requestThirdPartyLogin(result.getLineProfile().getUserId(),
                        result.getLineCredential().getAccessToken().getTokenString(),
                        result.getLineProfile().getDisplayName());
                break;
            case CANCEL:
                callback.onCancel();
                break;
            default:
                failed();
                break;
        }
    }
}
