// Stand-in for the LINE SDK (sign-in service, not rebuilt): only the members the program calls.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineProfile;
import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity;

/** The LINE login page is {@link LineAuthenticationActivity}; its result intent carries the login result. */
public final class LineLoginApi {

    private LineLoginApi() {
    }

    public static Intent getLoginIntent(Context context, String channelId) {
        return new Intent(context, LineAuthenticationActivity.class).putExtra(LineAuthenticationActivity.CHANNEL_ID, channelId);
    }

    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        if (intent == null || !intent.hasExtra(LineAuthenticationActivity.USER_ID)) {
            return new LineLoginResult(LineApiResponseCode.CANCEL, null, null);
        }
        return new LineLoginResult(LineApiResponseCode.SUCCESS,
                new LineProfile(intent.getStringExtra(LineAuthenticationActivity.USER_ID),
                        intent.getStringExtra(LineAuthenticationActivity.DISPLAY_NAME)),
                new LineCredential(new LineAccessToken(intent.getStringExtra(LineAuthenticationActivity.ACCESS_TOKEN))));
    }
}
