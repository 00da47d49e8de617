// Stand-in for the Geetest captcha 3 SDK (not served by Maven Central): no captcha is shown; only the members the program calls.
package com.geetest.sdk;

import android.content.Context;

/**
 * startCustomFlow reports the button click to the listener, as the real flow does before it
 * loads; getGeetest then fails the captcha, since there is no captcha service here.
 */
public class GT3GeetestUtils {
    private GT3ConfigBean config;

    public GT3GeetestUtils(Context context) {
    }

    public void init(GT3ConfigBean config) {
        this.config = config;
    }

    public void startCustomFlow() {
        if (config != null && config.getListener() != null) {
            config.getListener().onButtonClick();
        }
    }

    public void getGeetest() {
        if (config != null && config.getListener() != null) {
            GT3ErrorBean error = new GT3ErrorBean();
            error.errorCode = "-1";
            error.errorDesc = "captcha service not available";
            config.getListener().onFailed(error);
        }
    }

    public void showSuccessDialog() {
    }

    public void showFailedDialog() {
    }

    public void dismissGeetestDialog() {
    }

    public void destory() {
    }
}
