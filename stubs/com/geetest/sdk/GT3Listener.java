// Stand-in for the Geetest captcha 3 SDK (not served by Maven Central): no captcha is shown; only the members the program calls.
package com.geetest.sdk;

public abstract class GT3Listener {
    public abstract void onReceiveCaptchaCode(int value);

    public abstract void onStatistics(String result);

    public abstract void onClosed(int closeType);

    public abstract void onSuccess(String result);

    public abstract void onFailed(GT3ErrorBean errorBean);

    public abstract void onButtonClick();

    public void onDialogResult(String result) {
    }
}
