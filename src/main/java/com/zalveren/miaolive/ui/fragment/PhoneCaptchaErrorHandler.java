/*
 * Passes bind-phone errors to the static PhoneActionCaptchaFragment.onBindPhoneError and returns
 * its boolean; the private constructor leaves INSTANCE as the sole object.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class PhoneCaptchaErrorHandler
        implements OnError {

    public static final PhoneCaptchaErrorHandler INSTANCE = new PhoneCaptchaErrorHandler();

    private PhoneCaptchaErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable throwable) throws Exception {
        return PhoneActionCaptchaFragment.onBindPhoneError(throwable);
    }
}
