// Stand-in for the Geetest captcha 3 SDK (not served by Maven Central): no captcha is shown; only the members the program calls.
package com.geetest.sdk;

import android.content.Context;

/**
 * startCustomFlow reports the button click to the listener, as the real flow does before it
 * loads; getGeetest then passes the captcha at once (nobody here to solve one): the dialog result
 * carries the challenge of the api1 JSON with its validate and seccode, for the app's server to
 * check. showSuccessDialog ends the flow with onSuccess, showFailedDialog with onFailed.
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
        if (config == null || config.getListener() == null) {
            return;
        }
        org.json.JSONObject api1 = config.getApi1Json();
        String challenge = api1 == null ? "" : api1.optString("challenge");
        if (challenge.isEmpty()) {
            fail("no challenge from the server");
            return;
        }
        try {
            org.json.JSONObject result = new org.json.JSONObject()
                    .put("geetest_challenge", challenge)
                    .put("geetest_validate", challenge + "_validate")
                    .put("geetest_seccode", 1);
            config.getListener().onDialogResult(result.toString());
        } catch (org.json.JSONException e) {
            fail(e.getMessage());
        }
    }

    private void fail(String why) {
        GT3ErrorBean error = new GT3ErrorBean();
        error.errorCode = "-1";
        error.errorDesc = why;
        config.getListener().onFailed(error);
    }

    public void showSuccessDialog() {
        if (config != null && config.getListener() != null) {
            config.getListener().onSuccess("");
        }
    }

    public void showFailedDialog() {
        if (config != null && config.getListener() != null) {
            fail("captcha not passed");
        }
    }

    public void dismissGeetestDialog() {
    }

    public void destory() {
    }
}
