package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

/**
 * Holds no state; it differs from PhoneCaptchaErrorHandler only in handling check-code errors
 * rather than bind-phone errors.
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
