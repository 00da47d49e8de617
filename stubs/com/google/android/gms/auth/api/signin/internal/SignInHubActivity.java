// Stand-in for Google Play services sign-in (sign-in service, not rebuilt): only the members the program calls.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalveren.stub.ThisMachine;

/**
 * The Google sign-in page. Google cannot be reached here: the page signs in at once and answers a
 * made-up account of this machine (id, display name, server auth code) as its result.
 */
public class SignInHubActivity extends Activity {
    public static final String SERVER_CLIENT_ID = "server_client_id";
    public static final String ACCOUNT_ID = "account_id";
    public static final String DISPLAY_NAME = "display_name";
    public static final String SERVER_AUTH_CODE = "server_auth_code";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String machine = ThisMachine.id();
        setResult(RESULT_OK, new Intent()
                .putExtra(ACCOUNT_ID, "g-" + machine)
                .putExtra(DISPLAY_NAME, "g_" + machine)
                .putExtra(SERVER_AUTH_CODE, getIntent().getStringExtra(SERVER_CLIENT_ID) + "-" + machine));
        finish();
    }
}
