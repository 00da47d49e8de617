// Stand-in for the LINE SDK (sign-in service, not rebuilt): only the members the program calls.
package com.linecorp.linesdk.auth.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalveren.stub.ThisMachine;

/**
 * The LINE login page. LINE cannot be reached here: the page authorises at once and answers a
 * made-up identity of this machine (user id, display name, access token) as its result.
 */
public class LineAuthenticationActivity extends Activity {
    public static final String CHANNEL_ID = "channel_id";
    public static final String USER_ID = "user_id";
    public static final String DISPLAY_NAME = "display_name";
    public static final String ACCESS_TOKEN = "access_token";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String machine = ThisMachine.id();
        setResult(RESULT_OK, new Intent()
                .putExtra(USER_ID, "line-" + machine)
                .putExtra(DISPLAY_NAME, "line_" + machine)
                .putExtra(ACCESS_TOKEN, getIntent().getStringExtra(CHANNEL_ID) + "-" + machine));
        finish();
    }
}
