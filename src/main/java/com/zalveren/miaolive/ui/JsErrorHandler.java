/*
 * Adapts JsInjection to the OnError callback type. Both accept overloads hand off to
 * ErrorCallbacks, and onError returns JsInjection.handleError's boolean unchanged.
 */
package com.zalveren.miaolive.ui;

import com.tg.base.net.callback.ErrorCallbacks;
import com.tg.base.net.callback.OnError;

public final class JsErrorHandler implements OnError {public final JsInjection injection;

public JsErrorHandler(JsInjection injection) {
        this.injection = injection;
        }

@Override
public void accept(Object value) throws Throwable {ErrorCallbacks.acceptValue(this, value);}
@Override
public void accept(Throwable throwable) throws Exception{ErrorCallbacks.acceptError(this, throwable);}
@Override
public final boolean onError(Throwable throwable) {
        return injection.handleError(throwable);
        }
    }
