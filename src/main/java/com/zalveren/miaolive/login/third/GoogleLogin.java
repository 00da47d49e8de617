/*
 * Starts Google sign-in by launching Google's sign-in intent from an activity, and reads the
 * answer when the host activity passes its result back through handleResult. The options ask for a
 * server auth code for the web client id, and that code is what goes on as the auth code. The
 * activity given to the constructor is kept so that signIn can start the flow without being handed
 * one. login also works with any other activity.
 */
package com.zalveren.miaolive.login.third;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;

/**
 * Google sign-in (login type 8, results come back with request code 10): Google's sign-in page
 * answers the account, whose server auth code goes to requestThirdPartyLogin.
 */
public class GoogleLogin extends ThirdPartyLogin {

    public static final int REQUEST_CODE = 10;

    static final String WEB_CLIENT_ID = "YOUR_GOOGLE_WEB_CLIENT_ID";

    private final Activity activity;

    public GoogleLogin(Activity activity, ThirdLoginCallback callback) {
        super(callback);
        this.activity = activity;
    }

    @Override
    protected String getPlatformName() {
        return "Google";
    }

    public void signIn() {
        login(activity);
    }

    @Override
    public boolean login(Activity activity) {
        if (activity == null) {
            return false;
        }
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestServerAuthCode(WEB_CLIENT_ID)
                .build();
        activity.startActivityForResult(GoogleSignIn.getClient(activity, options).getSignInIntent(), REQUEST_CODE);
        return true;
    }

    @Override
    public void handleResult(int requestCode, int resultCode, Intent data) {
        // Results of other requests, such as another starter's, are ignored. So are all results
        // once release has cleared the callback.
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
            return;
        }
        try {
            // getResult throws ApiException when the returned intent carries an error, and that
            // ends in the generic Google failure message instead of a success call.
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            callback.requestThirdPartyLogin(account.getId(), account.getServerAuthCode(), account.getDisplayName());
        } catch (ApiException e) {
            failed();
        }
    }
}
