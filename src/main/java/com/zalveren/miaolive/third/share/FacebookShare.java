package com.zalveren.miaolive.third.share;

import android.app.Activity;
import android.os.Bundle;

/**
 * The Facebook share page (extras type, share_url, desc, title, photo). The Facebook SDK is not
 * part of this build: the page tells the user that sharing is not available and closes.
 */
public class FacebookShare extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareUnavailable.tell("Facebook");
        finish();
    }
}
