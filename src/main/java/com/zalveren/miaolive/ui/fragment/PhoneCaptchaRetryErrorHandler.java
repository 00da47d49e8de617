package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

/**
 * Holds no state; it differs from PhoneCaptchaErrorHandler only in calling access$13100 instead of
 * access$13200.
 */
public final class PhoneCaptchaRetryErrorHandler
        implements OnError {

    public static final PhoneCaptchaRetryErrorHandler INSTANCE = new PhoneCaptchaRetryErrorHandler();

    private PhoneCaptchaRetryErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable throwable) throws Exception {
        return PhoneActionCaptchaFragment.onCheckCodeError(throwable);
    }
}
