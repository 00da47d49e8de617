package com.zalveren.miaolive.ui;

import com.tg.base.net.callback.ErrorCallbacks;
import com.tg.base.net.callback.OnError;

public final class JsErrorHandler implements OnError {public final JsInjection injection;

public JsErrorHandler(JsInjection injection) {
        this.injection = injection;
        }

@Override
public void accept(Object it) throws Throwable {ErrorCallbacks.acceptValue(this, it);}
@Override
public void accept(Throwable it) throws Exception{ErrorCallbacks.acceptError(this, it);}
@Override
public final boolean onError(Throwable throwable) {
        return injection.handleError(throwable);
        }
    }
