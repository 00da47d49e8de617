/*
 * Hands check-question errors to the static PhoneActionCheckQuestionFragment.onCheckQuestionError
 * and returns its boolean; since no fragment is captured, one shared INSTANCE suffices for every
 * use.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class PhoneCheckQuestionErrorHandler
        implements OnError {

    public static final PhoneCheckQuestionErrorHandler INSTANCE = new PhoneCheckQuestionErrorHandler();

    private PhoneCheckQuestionErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable throwable) throws Exception {
        return PhoneActionCheckQuestionFragment.onCheckQuestionError(throwable);
    }
}
